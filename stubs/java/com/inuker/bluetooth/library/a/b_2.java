/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.a;

import android.bluetooth.BluetoothAdapter;

/** BluetoothUtils */
public class b_2 {
    /** isBluetoothEnabled: the host's own adapter state */
    public static boolean c() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
