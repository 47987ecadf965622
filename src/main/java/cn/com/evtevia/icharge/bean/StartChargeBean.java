package cn.com.evtevia.icharge.bean;

/**
 * Reply of a charge start (F201 / F220): its session id.
 */
public class StartChargeBean {

    private String session_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
