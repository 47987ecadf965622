package cn.com.evtevia.icharge.bean;

/**
 * Whether a pay password is set (F709): status 1 set, 2 not set.
 */
public class PayPasswordStatusBean {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
