/*
 * Maps the F1202 reply onto a count and a list of NewsInfo entries. Both are filled through the
 * setters when the data part is parsed.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * A page of home news (F1202).
 */
public class HomeNewsBean {

    private int count;
    private List<NewsInfo> newsInfo;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<NewsInfo> getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(List<NewsInfo> newsInfo) {
        this.newsInfo = newsInfo;
    }
}
