/*
 * Maps the F1201 reply onto a count and a list of ActivityInfo entries. Both are filled through
 * the setters when the data part is parsed.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * A page of home activities (F1201).
 */
public class HomeActBean {

    /**
     * Taken from the reply as sent; nothing here checks it against the list's size.
     */
    private int count;
    private List<ActivityInfo> activityInfo;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ActivityInfo> getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(List<ActivityInfo> activityInfo) {
        this.activityInfo = activityInfo;
    }
}
