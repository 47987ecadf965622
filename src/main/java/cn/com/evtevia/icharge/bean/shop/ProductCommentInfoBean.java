package cn.com.evtevia.icharge.bean.shop;

/**
 * The user's comment on an ordered product (F1608). com_level is a whole star count.
 */
public class ProductCommentInfoBean {

    private String url;
    private String comments;
    private long com_level;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public long getCom_level() {
        return com_level;
    }

    public void setCom_level(long com_level) {
        this.com_level = com_level;
    }
}
