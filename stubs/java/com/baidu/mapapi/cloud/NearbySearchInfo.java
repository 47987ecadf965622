// Stand-in for the map vendor's nearby cloud search query: "lng,lat" and a radius in metres.
package com.baidu.mapapi.cloud;

public class NearbySearchInfo extends CloudSearchInfo {
    public String location;
    public int radius;
}
