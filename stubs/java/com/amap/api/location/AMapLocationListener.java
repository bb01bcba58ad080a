/*
 * Stand-in for AMap location (com.amap.api.location, not served by any registry here).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
