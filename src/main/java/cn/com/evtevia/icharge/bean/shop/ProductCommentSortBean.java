/*
 * Holds one page of product comments as a list of Item records, each made of plain fields with
 * getters and setters. Nothing is counted or sorted here, and the list is null until set.
 */
package cn.com.evtevia.icharge.bean.shop;

import java.util.List;

/**
 * A page of comments on a product (F1607).
 */
public class ProductCommentSortBean {

    private List<Item> item;

    public List<Item> getItem() {
        return item;
    }

    public void setItem(List<Item> item) {
        this.item = item;
    }

    /**
     * One comment.
     */
    public static class Item {
        private String img;
        private String uname;
        /**
         * A float here, while ProductCommentInfoBean keeps com_level as a whole long; casting
         * between them drops any fraction, e.g. (long) 3.7f is 3.
         */
        private float com_level;
        private String comments;
        /**
         * Both times are kept as text exactly as set; nothing here parses or orders them.
         */
        private String time_com;
        private String time_pay;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public float getCom_level() {
            return com_level;
        }

        public void setCom_level(float com_level) {
            this.com_level = com_level;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getTime_com() {
            return time_com;
        }

        public void setTime_com(String time_com) {
            this.time_com = time_com;
        }

        public String getTime_pay() {
            return time_pay;
        }

        public void setTime_pay(String time_pay) {
            this.time_pay = time_pay;
        }
    }
}
