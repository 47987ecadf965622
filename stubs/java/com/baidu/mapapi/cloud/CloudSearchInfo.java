// Stand-in for the map vendor's cloud search query (fields the app sets).
package com.baidu.mapapi.cloud;

public class CloudSearchInfo {
    public String ak;
    public int geoTableId;
    public int pageIndex;
    public int pageSize = 10;
    public String q;
    public String tags;
    public String filter;
    public String sortby;
}
