/*
 * Stand-in for Umeng's common SDK (not served by any registry here): a plain stand-in; init sends
 * nothing anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
