// Stand-in for the map vendor's cloud detail search result (the app ignores it).
package com.baidu.mapapi.cloud;

public class DetailSearchResult {
}
