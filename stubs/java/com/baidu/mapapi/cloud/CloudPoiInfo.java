// Stand-in for one station found by the map vendor's cloud search.
package com.baidu.mapapi.cloud;

import java.util.Map;

public class CloudPoiInfo {
    public String uid;
    public String title;
    public double latitude;
    public double longitude;
    public int distance;
    public Map<String, Object> extras;
}
