/*
 * Writes info, error and warning lines to Android Log under one fixed tag. Each method returns
 * early when the public static enabled flag is false, so turning that flag off silences all three
 * methods at once.
 */
package com.evmero.protocol.data;

import android.util.Log;

import com.inuker.bluetooth.library.a.a_2;

public class LogUtil extends a_2 {
    public static boolean enabled = true;

    public static void info(String msg) {
        if (!enabled) {
            return;
        }
        Log.i("acmeband-profile", msg);
    }

    public static void error(String msg) {
        if (!enabled) {
            return;
        }
        Log.e("acmeband-profile", msg);
    }

    public static void warn(String msg) {
        if (!enabled) {
            return;
        }
        Log.w("acmeband-profile", msg);
    }


}
