package com.telsanix.health.base;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.provider.Settings;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * The app as the start and the tests run it (robolectric.properties names it): the host refuses
 * to start an activity that the manifest does not declare, as a device does. What a device's own
 * apps answer (the chooser, gallery, camera, dialler, settings and permission dialogs) is
 * declared here as one platform activity.
 */
public class TestHealthApplication extends HealthApplication {
    @Override
    public void onCreate() {
        shadowOf(this).checkActivities(true);
        addPlatformActivity();
        super.onCreate();
    }

    private void addPlatformActivity() {
        ShadowPackageManager packages = shadowOf(getPackageManager());
        ComponentName platform = new ComponentName("android", "android.PlatformActivity");
        packages.addActivityIfNotPresent(platform);
        // action, then the data scheme or type it needs
        String[][] answered = {{Intent.ACTION_CHOOSER},
                {MediaStore.ACTION_IMAGE_CAPTURE}, {MediaStore.ACTION_VIDEO_CAPTURE},
                {Settings.ACTION_LOCATION_SOURCE_SETTINGS}, {BluetoothAdapter.ACTION_REQUEST_ENABLE},
                {Intent.ACTION_PICK, "content"}, {Intent.ACTION_CALL, "tel"}, {Intent.ACTION_DIAL, "tel"},
                {Intent.ACTION_GET_CONTENT, "*/*"}};
        for (String[] answer : answered) {
            packages.addIntentFilterForActivity(platform, filter(answer));
        }
        // a permission request is addressed to the host's own permission controller
        ComponentName permissions = new ComponentName(getPackageManager().getPermissionControllerPackageName(),
                "android.PermissionActivity");
        packages.addActivityIfNotPresent(permissions);
        packages.addIntentFilterForActivity(permissions, filter(PackageManager.ACTION_REQUEST_PERMISSIONS));
    }

    private static IntentFilter filter(String... answer) {
        IntentFilter filter = new IntentFilter(answer[0]);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            if (answer.length > 1 && answer[1].contains("/")) filter.addDataType(answer[1]);
            else if (answer.length > 1) filter.addDataScheme(answer[1]);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        return filter;
    }
}
