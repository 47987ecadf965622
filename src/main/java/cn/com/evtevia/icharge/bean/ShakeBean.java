/*
 * Holds the stations of a shake reply as a list of Contents records, each a set of plain fields
 * with a getter and setter apiece. Nothing is computed or checked: a reference field stays null
 * and a number stays 0 until its setter runs, so callers must test before use.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * Stations found by shaking (F107).
 */
public class ShakeBean {

    /**
     * Null until setContents runs, so a never-filled bean gives null while an empty reply gives an
     * empty list.
     */
    private List<Contents> contents;

    public List<Contents> getContents() {
        // Returns the stored list itself, so a caller's changes to it show in this bean.
        return contents;
    }

    public void setContents(List<Contents> contents) {
        this.contents = contents;
    }

    /**
     * One station. location holds longitude then latitude, as text. The unit_* codes are
     * text that callers parse with Integer.valueOf.
     */
    public static class Contents {
        private String uid;
        private String title;
        /**
         * Nothing here checks the size; with fewer than two entries, reading the latitude at index
         * 1 throws IndexOutOfBoundsException.
         */
        private List<String> location;
        /**
         * An int, so a missing value reads as 0, the same as a real distance of 0.
         */
        private int distance;
        /**
         * Integer.valueOf on any of the text unit_* fields throws NumberFormatException when the
         * text is null or not a whole number, e.g. "" or "2a".
         */
        private String unit_company;
        /**
         * The fast and slow counts are already ints, unlike the other unit_* fields, so they need
         * no parsing.
         */
        private int unit_fast_num;
        private int unit_slow_num;
        private String unit_elec;
        private String unit_id;
        private String unit_type;
        private String unit_status;
        private String unit_orderable;
        private String is_open;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getLocation() {
            return location;
        }

        public void setLocation(List<String> location) {
            this.location = location;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getUnit_company() {
            return unit_company;
        }

        public void setUnit_company(String unit_company) {
            this.unit_company = unit_company;
        }

        public int getUnit_fast_num() {
            return unit_fast_num;
        }

        public void setUnit_fast_num(int unit_fast_num) {
            this.unit_fast_num = unit_fast_num;
        }

        public int getUnit_slow_num() {
            return unit_slow_num;
        }

        public void setUnit_slow_num(int unit_slow_num) {
            this.unit_slow_num = unit_slow_num;
        }

        public String getUnit_elec() {
            return unit_elec;
        }

        public void setUnit_elec(String unit_elec) {
            this.unit_elec = unit_elec;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public String getUnit_status() {
            return unit_status;
        }

        public void setUnit_status(String unit_status) {
            this.unit_status = unit_status;
        }

        public String getUnit_orderable() {
            return unit_orderable;
        }

        public void setUnit_orderable(String unit_orderable) {
            this.unit_orderable = unit_orderable;
        }

        public String getIs_open() {
            return is_open;
        }

        public void setIs_open(String is_open) {
            this.is_open = is_open;
        }
    }
}
