/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.a;

import android.util.Log;

/** BluetoothLog */
public class a_2 {
    /** i: logs one line */
    public static void a(String msg) {
        Log.i("BluetoothKit", msg);
    }
}
