// Stand-in for the map vendor's region cloud search query.
package com.baidu.mapapi.cloud;

public class LocalSearchInfo extends CloudSearchInfo {
    public String region;
}
