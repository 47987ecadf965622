/*
 * Carries the guns of a scanned pile from the F205 reply. It holds a type code for the user's
 * state at the pile and a list of Info entries, each with gun id, gun name, gun status and lock
 * status.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * Guns of a scanned pile (F205). type tells the user's state at the pile (2, 3, 4 ...).
 */
public class ScanResultBean {

    private int type;
    private List<Info> info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    /**
     * One gun. gstatus "A" idle, "B" busy; lock_status "01"-"04".
     */
    public static class Info {
        private String gid;
        private String gname;
        /**
         * Status codes are letter strings, so compare them with equals. For example,
         * "A".equals(gstatus) also handles a null status.
         */
        private String gstatus;
        /**
         * Lock states are two-digit strings, so "01" and "1" do not match as text.
         */
        private String lock_status;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGstatus() {
            return gstatus;
        }

        public void setGstatus(String gstatus) {
            this.gstatus = gstatus;
        }

        public String getLock_status() {
            return lock_status;
        }

        public void setLock_status(String lock_status) {
            this.lock_status = lock_status;
        }
    }
}
