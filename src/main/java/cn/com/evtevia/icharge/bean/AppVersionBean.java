package cn.com.evtevia.icharge.bean;

/**
 * App version (F901): the newest version and its download address.
 */
public class AppVersionBean {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
