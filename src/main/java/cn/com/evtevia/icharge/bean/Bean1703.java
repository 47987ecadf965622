/*
 * Holds the user's charging cards from the F1703 reply, one Info per card with its number and
 * status.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * The user's charging cards (F1703).
 */
public class Bean1703 {

    /**
     * Null when the reply has no "info" list.
     */
    private List<Info> info;

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    /**
     * One card.
     */
    public static class Info {
        private String card_no;
        private int status;

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
