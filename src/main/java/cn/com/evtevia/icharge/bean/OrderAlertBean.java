/*
 * Carries reservation alerts from the F604 reply as a list of Charge_info entries. Each has a pile
 * id, pile name, location and reservation time.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * Reservation alerts (F604).
 */
public class OrderAlertBean {

    /**
     * Null when the reply has no "charge_info" key; an empty JSON array gives an empty list.
     */
    private List<Charge_info> charge_info;

    public List<Charge_info> getCharge_info() {
        return charge_info;
    }

    public void setCharge_info(List<Charge_info> charge_info) {
        this.charge_info = charge_info;
    }

    /**
     * One alert.
     */
    public static class Charge_info {
        private String term_id;
        private String term_name;
        private String location;
        /**
         * Kept as the text the reply sends; nothing here parses it into a date.
         */
        private String order_time;

        public String getTerm_id() {
            return term_id;
        }

        public void setTerm_id(String term_id) {
            this.term_id = term_id;
        }

        public String getTerm_name() {
            return term_name;
        }

        public void setTerm_name(String term_name) {
            this.term_name = term_name;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }
    }
}
