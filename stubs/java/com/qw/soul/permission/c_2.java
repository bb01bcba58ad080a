/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** SoulPermission: checks permissions against the host's real state, asks for the missing ones. */
public class c_2 {
    private static final String FRAGMENT_TAG = "permission_fragment";
    private static c_2 instance;
    private Activity topActivity;

    /** getInstance */
    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    /** init: follows the activity on top, which hosts the request fragment. */
    public static void a(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { a().topActivity = activity; }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { a().topActivity = activity; }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) {
                if (a().topActivity == activity) a().topActivity = null;
            }
        });
    }

    /** checkSinglePermission: the permission's state now, asking nothing. */
    public com.qw.soul.permission.a.a_2 a(String permission) {
        int state = topActivity == null ? PackageManager.PERMISSION_DENIED
                : ContextCompat.checkSelfPermission(topActivity, permission);
        return new com.qw.soul.permission.a.a_2(permission, state, false);
    }

    /** checkAndRequestPermissions */
    public void a(com.qw.soul.permission.a.b_2 permissions, final com.qw.soul.permission.b.b_2 listener) {
        request(permissions.a(), new com.qw.soul.permission.b.e() {
            @Override
            public void a(com.qw.soul.permission.a.a_2[] all) {
                com.qw.soul.permission.a.a_2[] refused = refused(all);
                if (refused.length == 0) listener.a(all);
                else listener.b(refused);
            }
        });
    }

    /** checkAndRequestPermission */
    public void a(String permission, final com.qw.soul.permission.b.a_2 listener) {
        request(new String[]{permission}, new com.qw.soul.permission.b.e() {
            @Override
            public void a(com.qw.soul.permission.a.a_2[] all) {
                if (refused(all).length == 0) listener.a(all[0]);
                else listener.b(all[0]);
            }
        });
    }

    private void request(String[] names, com.qw.soul.permission.b.e callback) {
        Activity activity = topActivity;
        com.qw.soul.permission.a.a_2[] checked = new com.qw.soul.permission.a.a_2[names.length];
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            int state = activity == null ? PackageManager.PERMISSION_DENIED
                    : ContextCompat.checkSelfPermission(activity, names[i]);
            // The rationale flag is always false in this stub, while SoulPermission sets it from
            // the activity's shouldShowRequestPermissionRationale answer for each permission.
            checked[i] = new com.qw.soul.permission.a.a_2(names[i], state, false);
            if (state != PackageManager.PERMISSION_GRANTED) missing.add(names[i]);
        }
        if (missing.isEmpty() || !b_2.a(activity)) {
            callback.a(checked);
            return;
        }
        new com.qw.soul.permission.f.a.a_2(fragmentOf(activity)).a(missing.toArray(new String[0]), callback);
    }

    private com.qw.soul.permission.f.a_2 fragmentOf(Activity activity) {
        if (activity instanceof FragmentActivity) {
            android.support.v4.app.FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            android.support.v4.app.Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new com.qw.soul.permission.f.a.c_2();
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            return (com.qw.soul.permission.f.a_2) fragment;
        }
        android.app.FragmentManager manager = activity.getFragmentManager();
        android.app.Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new com.qw.soul.permission.f.a.b_2();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return (com.qw.soul.permission.f.a_2) fragment;
    }

    private static com.qw.soul.permission.a.a_2[] refused(com.qw.soul.permission.a.a_2[] all) {
        List<com.qw.soul.permission.a.a_2> refused = new ArrayList<>();
        for (com.qw.soul.permission.a.a_2 permission : all) {
            if (permission == null || !permission.a()) refused.add(permission);
        }
        return refused.toArray(new com.qw.soul.permission.a.a_2[0]);
    }
}
