package cn.com.evtevia.icharge.bean;

/**
 * Reply of F209: the session id of the charge that was started.
 */
public class Bean209 {

    private String session_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
