// Stand-in for the map vendor's cloud search result page.
package com.baidu.mapapi.cloud;

import java.util.List;

public class CloudSearchResult {
    public int total;
    public List<CloudPoiInfo> poiList;
}
