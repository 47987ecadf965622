/*
 * Plain holder pairing a sort label with an int choose flag, set through the constructor or
 * setters; nothing here limits what values choose may take.
 */
package cn.com.evtevia.icharge.activities.map;

/**
 * 排序信息
 */
public class SortInfoBean {

    private String sortInfo;//排序信息
    private int choose;//是否选中

    public SortInfoBean(String sortInfo, int choose) {
        this.sortInfo = sortInfo;
        this.choose = choose;
    }

    public String getSortInfo() {
        return sortInfo;
    }

    public void setSortInfo(String sortInfo) {
        this.sortInfo = sortInfo;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }
}
