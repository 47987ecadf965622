package cn.com.evtevia.icharge.bean;

/**
 * A city of the city search result list.
 */
public class City {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
