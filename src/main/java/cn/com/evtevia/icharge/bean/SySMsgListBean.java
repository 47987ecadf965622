/*
 * Carries one page of system messages as the total count plus the Info records on this page,
 * filled through setters with no checks.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * A page of system messages (F802). count is the total.
 */
public class SySMsgListBean {

    /**
     * Can exceed info.size(), since info holds one page only; paging code must compare against
     * this, not against the list size.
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
     * One message. opt_time in ms; type "01" system message; msg_status 1 unread, 2 read, 3 hidden.
     */
    public static class Info {
        private int id;
        private String content;
        /**
         * A long, because an int of milliseconds tops out at 2,147,483,647 ms, under 25 days.
         */
        private long opt_time;
        /**
         * Text, so compare with equals("01"); an int would lose the leading zero.
         */
        private String type;
        /**
         * Reads 0 when unset, which matches none of 1, 2 or 3.
         */
        private int msg_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getOpt_time() {
            return opt_time;
        }

        public void setOpt_time(long opt_time) {
            this.opt_time = opt_time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getMsg_status() {
            return msg_status;
        }

        public void setMsg_status(int msg_status) {
            this.msg_status = msg_status;
        }
    }
}
