/*
 * Stand-in for AMap location (com.amap.api.location, not served by any registry here): gets
 * fixes from the system location service (the last known one when the cache is on, else fresh
 * updates) and hands them to the listener on the main thread. The setting amap.location
 * ("latitude,longitude", a system property, e.g. -Damap.location=39.93,116.42) names the
 * location to hand out instead.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                stopLocation();
            }
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption locationOption) {
        option = locationOption;
    }

    public void setLocationListener(AMapLocationListener locationListener) {
        listener = locationListener;
    }

    /**
     * Fixes here come from the amap.location property or from the system LocationManager, unlike
     * AMap, whose client works them out with its own positioning service; a property such as
     * 39.93,116.42 skips every provider and reaches the listener at once.
     */
    public void startLocation() {
        String named = System.getProperty("amap.location");
        if (named != null) {
            String[] latLng = named.split(",");
            Location fix = new Location("setting");
            fix.setLatitude(Double.parseDouble(latLng[0].trim()));
            fix.setLongitude(Double.parseDouble(latLng[1].trim()));
            deliver(new AMapLocation(fix));
            return;
        }
        String[] providers = option.gpsFirst
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        try {
            for (String provider : providers) {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                Location last = manager.getLastKnownLocation(provider);
                if (option.locationCacheEnable && last != null) {
                    deliver(new AMapLocation(last));
                    if (option.onceLocation) {
                        return;
                    }
                }
                manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                return;
            }
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "location service is off"));
        } catch (SecurityException e) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission"));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
