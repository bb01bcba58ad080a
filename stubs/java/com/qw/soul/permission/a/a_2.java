/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission.a;

import android.content.pm.PackageManager;

/** Permission: one permission and the answer it got. */
public class a_2 {
    private final String name;
    private final int grantResult;
    private final boolean shouldRationale;

    public a_2(String permissionName, int grantResult, boolean shouldRationale) {
        this.name = permissionName;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    /** isGranted */
    public boolean a() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }
}
