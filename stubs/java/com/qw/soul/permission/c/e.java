/*
 * Stand-in for SoulPermission (not served by any registry here), under the obfuscated names the
 * app calls. The request fragments com.qw.soul.permission.f.a.* are the app's own files.
 */
package com.qw.soul.permission.c;

import android.content.Context;

/** SpecialChecker: this stand-in defines no special permission, so none is ever granted. */
public class e {
    public e(Context context, com.qw.soul.permission.a.c_2 permission) {
    }

    public boolean a() {
        return false;
    }
}
