package cn.com.evtevia.icharge.bean;

/**
 * Service contacts (F902). phone may hold two numbers split by a comma.
 */
public class CallUsBean {

    private String phone;
    private String qq;
    private String weixin;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
