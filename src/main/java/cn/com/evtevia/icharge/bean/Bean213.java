package cn.com.evtevia.icharge.bean;

/**
 * State of a ground-lock command (F213 close, F216 fault report): a letter code such as "A".
 */
public class Bean213 {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
