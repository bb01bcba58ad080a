/*
 * Each public method builds one map app's route URI from latitude, longitude and a URL-encoded
 * destination name. open sends that URI as a view intent limited to the app's package, or shows a
 * toast asking the user to install the app when nothing can handle it.
 */
package com.telsanix.health.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telsanix.net.toast.ToastUtil;

/**
 * Opens a route to a place in the map app the person picked (Gaode, Baidu or Tencent), by each
 * app's own URI scheme. The coordinates are GCJ-02.
 */
public class MapRouterUtils {
    private final Context context;

    public MapRouterUtils(Context context) {
        this.context = context;
    }

    public void openGaodeMap(double lat, double lng, String title) {
        // Coordinates are joined with Double's text form, so 39.9 and 116.4 give
        // dlat=39.9&dlon=116.4. Only the title is encoded.
        open("com.autonavi.minimap", "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng
                + "&dname=" + Uri.encode(title) + "&dev=0&t=0", "高德地图");
    }

    public void openBaiduMap(double lat, double lng, String title) {
        open("com.baidu.BaiduMap", "baidumap://map/direction?destination=name:" + Uri.encode(title)
                + "|latlng:" + lat + "," + lng + "&coord_type=gcj02&mode=driving", "百度地图");
    }

    public void openTencentMap(double lat, double lng, String title) {
        open("com.tencent.map", "qqmap://map/routeplan?type=drive&to=" + Uri.encode(title)
                + "&tocoord=" + lat + "," + lng, "腾讯地图");
    }

    private void open(String packageName, String uri, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // NEW_TASK lets the intent start from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when the package is missing or cannot handle the URI.
        // Without this check startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.show("请先安装" + appName);
            return;
        }
        context.startActivity(intent);
    }
}
