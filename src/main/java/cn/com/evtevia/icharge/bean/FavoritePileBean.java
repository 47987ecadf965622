/*
 * Carries the user's favourite piles from the F509 reply. It is a list of Info entries, each with
 * a pile id, type, name, usability status and map position.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * The user's favourite piles (F509).
 */
public class FavoritePileBean {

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
     * One favourite pile. Inner class: callers build samples with favorite.new Info().
     * status 1 means the pile can be used.
     */
    public class Info {
        private String term_id;
        private int term_type;
        private String term_name;
        /**
         * A missing status reads as 0, which is not the usable value 1.
         */
        private int status;
        /**
         * Coordinates are floats. Near a longitude of 116 the gap between floats is 2^-17, about
         * 0.0000076 degrees, which is under a metre.
         */
        private float latitude;
        private float longitude;

        public String getTerm_id() {
            return term_id;
        }

        public void setTerm_id(String term_id) {
            this.term_id = term_id;
        }

        public int getTerm_type() {
            return term_type;
        }

        public void setTerm_type(int term_type) {
            this.term_type = term_type;
        }

        public String getTerm_name() {
            return term_name;
        }

        public void setTerm_name(String term_name) {
            this.term_name = term_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public float getLatitude() {
            return latitude;
        }

        public void setLatitude(float latitude) {
            this.latitude = latitude;
        }

        public float getLongitude() {
            return longitude;
        }

        public void setLongitude(float longitude) {
            this.longitude = longitude;
        }
    }
}
