/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.connect.a;

/** BluetoothStateListener */
public abstract class b_2 {
    public abstract void a(boolean openOrClosed);
}
