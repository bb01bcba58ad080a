/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission.d;

import android.util.Log;

/** PermissionDebug */
public class a_2 {
    public static void a(String tag, String message) {
        Log.d("SoulPermission." + tag, message);
    }
}
