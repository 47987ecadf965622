package cn.com.evtevia.icharge.activities.map.bean;

/**
 * One station search keyword of the search history list.
 */
public class MapSearchHistoryBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
