/*
 * Carries charging records for a time span from the F301 reply. It holds a count and a list of
 * Info entries, each with record number, station and pile names and places, start time, energy,
 * cost, duration and payment status.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * Charging records in a time span (F301).
 */
public class PastChargingBean {

    /**
     * Taken from the reply as sent and not checked against the list's size, so paging code must
     * not assume the two match.
     */
    private int count;
    private List<Info> info;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    /**
     * One charge. Inner class: the test data is built with data.new Info().
     * pay_status 1 means paid.
     */
    public class Info {
        private String data_num;
        private String station_name;
        private String station_location;
        private String term_id;
        private String term_name;
        private String location;
        private String start_time;
        /**
         * A float keeps about seven significant digits, enough for a value like 12.35 but not
         * exactly: 12.35 is stored as about 12.3500004.
         */
        private float charged_data;  // 度
        /**
         * Also a float, so totals over many records can drift by small fractions; round them when
         * adding up.
         */
        private float money;  // 元
        /**
         * Whole minutes. For example, 95 splits into 95 / 60 = 1 hour and 95 % 60 = 35 minutes.
         */
        private int duration;  // 分钟
        /**
         * A missing value reads as 0, which is not the paid value 1.
         */
        private int pay_status;

        public String getData_num() {
            return data_num;
        }

        public void setData_num(String data_num) {
            this.data_num = data_num;
        }

        public String getStation_name() {
            return station_name;
        }

        public void setStation_name(String station_name) {
            this.station_name = station_name;
        }

        public String getStation_location() {
            return station_location;
        }

        public void setStation_location(String station_location) {
            this.station_location = station_location;
        }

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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public float getCharged_data() {
            return charged_data;
        }

        public void setCharged_data(float charged_data) {
            this.charged_data = charged_data;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }
    }
}
