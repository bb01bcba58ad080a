package com.telsanix.health.common.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location helpers.
 */
public class LocationUtils {

    /** Whether the system location service is on, by GPS or by network. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
