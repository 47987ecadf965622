/*
 * Opens driving directions to a point in an installed map app. It first checks through the package
 * manager that the app is present and otherwise shows a long toast. The Gaode path runs the point
 * through the map SDK's CoordinateConverter and launches a route-plan URI in that package; the
 * Baidu path passes the coordinates unchanged, tagged bd09ll.
 */
package cn.com.evtevia.icharge.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class NavigationTools {
    private static final String BAIDU_MAP_APP = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_APP = "com.autonavi.minimap";

    /**
     * 打开高德地图
     * @param context
     * @param latitude
     * @param longitude
     */
    public static  void openGaoDeMap(Context context, double latitude, double longitude) {
        if (checkMapAppsIsExist(context, GAODE_MAP_APP)) {
            // The converter is given BD09LL as the source type, and the converted latitude and
            // longitude become dlat and dlon; the URI gives no origin.
            LatLng latlng = new CoordinateConverter()
                    .from(CoordinateConverter.CoordType.BD09LL)
                    .coord(new LatLng(latitude, longitude)).convert();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            Uri uri = Uri.parse("amapuri://route/plan/"
                    + "?dlat=" + latlng.latitude
                    + "&dlon=" + latlng.longitude
                    + "&dev=0"
                    + "&t=0");
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            Toast.show("高德地图未安装");
        }
    }

    /**
     * 打开百度地图
     * @param context
     * @param latitude
     * @param longitude
     */
    public static  void openBaiduMap(Context context, double latitude, double longitude) {
        if (checkMapAppsIsExist(context, BAIDU_MAP_APP)) {
            Intent intent = new Intent();
            // No package is set, so the baidumap scheme selects the handler; for example, latitude
            // 31.2 and longitude 121.5 give destination=31.2,121.5 with an empty origin and
            // driving mode.
            intent.setData(Uri.parse("baidumap://map/direction?origin=&destination="+ latitude + "," + longitude+"&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo"));
            context.startActivity(intent);
        } else {
            Toast.show("百度地图未安装");
        }
    }
    /**
     * getPackageInfo throws when the package is not installed; any exception is logged and counted
     * as absent, so the method returns true only when the info was found.
     */
    private static boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
