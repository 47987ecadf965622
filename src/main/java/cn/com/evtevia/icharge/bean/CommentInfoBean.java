/*
 * Carries one page of pile comments from the F116 reply. Each Comment_infos entry holds the text,
 * its time, the commenter's phone number and a float star score.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * Comments on a pile, one page (F116).
 */
public class CommentInfoBean {

    /**
     * Values are filled through the setters, whose names follow the JSON keys, so renaming a
     * setter stops that value being read.
     */
    private List<Comment_infos> comment_infos;

    public List<Comment_infos> getComment_infos() {
        return comment_infos;
    }

    public void setComment_infos(List<Comment_infos> comment_infos) {
        this.comment_infos = comment_infos;
    }

    /**
     * One comment. score is a star value such as 4.5.
     */
    public static class Comment_infos {
        private String comment;
        private String comment_time;
        private String phone_no;
        /**
         * A float, so half stars such as 4.5 are kept; a missing score reads as 0.
         */
        private float score;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public String getPhone_no() {
            return phone_no;
        }

        public void setPhone_no(String phone_no) {
            this.phone_no = phone_no;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }
}
