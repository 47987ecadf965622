// Stand-in for the map vendor's reverse geocoding result (the app ignores it).
package com.baidu.mapapi.cloud;

public class CloudRgcResult {
}
