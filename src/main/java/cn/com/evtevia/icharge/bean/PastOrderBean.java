/*
 * Carries reservation records for a time span from the F306 reply as a list of Info entries. Each
 * has a pile name, location, time and status code.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * Reservation records in a time span (F306).
 */
public class PastOrderBean {

    /**
     * Null when the reply has no "info" key.
     */
    private List<Info> info;

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    /**
     * One reservation. order_status: 1 done, 2 missed, else cancelled.
     */
    public static class Info {
        private String term_name;
        private String location;
        /**
         * Kept as the reply's text; nothing here parses it into a date.
         */
        private String order_time;
        /**
         * A missing status reads as 0, which the codes above treat as cancelled.
         */
        private int order_status;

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

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }
    }
}
