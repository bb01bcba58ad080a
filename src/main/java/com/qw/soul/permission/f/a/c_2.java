/*
 * Runs the same request flow as the platform-Fragment variant, built on the support-library
 * Fragment. A call to a issues the request with code 1024. onRequestPermissionsResult then builds
 * one com.qw.soul.permission.a.a_2 per name from its grant code and rationale flag and passes the
 * array to the stored callback. onActivityResult routes codes 2048 and 4096. The instance is
 * retained across configuration changes, so the stored callback survives until the result arrives.
 */
package com.qw.soul.permission.f.a;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.qw.soul.permission.b.d_2;
import com.qw.soul.permission.b.e;
import com.qw.soul.permission.b.f;

/**
 * 权限请求承载的 SupportFragment,适用于 Android M 以上申请权限
 */
public class c_2 extends Fragment implements com.qw.soul.permission.f.a_2 {

    private static final String TAG = "c";

    private e requestCallback;

    private f specialListener;

    private com.qw.soul.permission.a.c_2 specialPermission;

    private d_2 settingsResultCallback;

    /**
     * @param permissions 申请的权限数组
     * @param callback    申请结果回调
     */
    @Override
    @TargetApi(23)
    public void a(String[] permissions, e callback) {
        // Here the request is issued before the callback is stored; the system delivers the result
        // later through onRequestPermissionsResult.
        requestPermissions(permissions, 1024);
        this.requestCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        if (!com.qw.soul.permission.b_2.a(activity)) return;
        // Code 2048 needs both specialPermission and specialListener set, and the boolean from
        // c.e picks specialListener.a or specialListener.b; code 4096 passes the Intent to
        // settingsResultCallback. Otherwise the result is dropped.
        if (requestCode == 2048 && specialPermission != null && specialListener != null) {
            boolean result = new com.qw.soul.permission.c.e(activity, specialPermission).a();
            if (result) {
                specialListener.a(specialPermission);
            } else {
                specialListener.b(specialPermission);
            }
        } else if (requestCode == 4096 && settingsResultCallback != null) {
            settingsResultCallback.a(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps requestCallback and the other fields when the Activity is
        // recreated, for example on rotation, while a request is pending.
        setRetainInstance(true);
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.qw.soul.permission.a.a_2[] allPermissions = new com.qw.soul.permission.a.a_2[permissions.length];
        // A null grantResults returns without calling back.
        if (grantResults == null) {
            return;
        }
        // Any other code leaves the array full of nulls, which is still passed on below.
        if (requestCode == 1024) {
            for (int i = 0; i < permissions.length; i++) {
                allPermissions[i] = new com.qw.soul.permission.a.a_2(permissions[i], grantResults[i], shouldShowRequestPermissionRationale(permissions[i]));
            }
        }
        // Delivery also requires the FragmentActivity to pass b_2.a.
        if (null != requestCallback && com.qw.soul.permission.b_2.a(getActivity())) {
            requestCallback.a(allPermissions);
        }
    }


}
