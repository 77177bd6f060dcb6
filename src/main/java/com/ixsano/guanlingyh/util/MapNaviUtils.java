/*
 * Opens turn-by-turn driving directions in AMap or Baidu Maps by building that app's URI scheme.
 * The request is bound to the app's package, so the matching isXxxInstalled check should come
 * first.
 */
package com.ixsano.guanlingyh.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调起高德 / 百度地图 App 导航（坐标为高德所用的 gcj02）
 */
public class MapNaviUtils {
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";

    public static boolean isGdMapInstalled(Context context) {
        return isInstallPackage(context, PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstallPackage(context, PN_BAIDU_MAP);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    private static boolean isInstallPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context context, double fromLat, double fromLng, String fromName,
                                     double toLat, double toLng, String toName) {
        // Names are URI-encoded so spaces and Chinese text survive; the coordinates go in as Java
        // prints the doubles.
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + fromLat + "&slon=" + fromLng + "&sname=" + Uri.encode(fromName)
                + "&dlat=" + toLat + "&dlon=" + toLng + "&dname=" + Uri.encode(toName) + "&dev=0&t=0";
        open(context, uri, PN_GAODE_MAP);
    }

    public static void openBaiDuNavi(Context context, double fromLat, double fromLng, String fromName,
                                     double toLat, double toLng, String toName) {
        // Baidu takes each end as one "latlng:lat,lng|name:..." value, encoded whole. coord_type
        // gcj02 tells it the coordinates use the same system as AMap.
        String uri = "baidumap://map/direction?origin=" + Uri.encode("latlng:" + fromLat + "," + fromLng + "|name:" + fromName)
                + "&destination=" + Uri.encode("latlng:" + toLat + "," + toLng + "|name:" + toName)
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName();
        open(context, uri, PN_BAIDU_MAP);
    }

    private static void open(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Bound to one package, so startActivity throws ActivityNotFoundException when that app is
        // missing rather than showing a chooser.
        intent.setPackage(packageName);
        // Needed when context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
