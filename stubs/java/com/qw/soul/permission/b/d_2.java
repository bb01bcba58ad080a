/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission.b;

import android.content.Intent;

/** GoAppDetailCallBack */
public interface d_2 {
    void a(Intent data);
}
