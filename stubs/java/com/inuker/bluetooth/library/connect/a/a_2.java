/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.connect.a;

/** BleConnectStatusListener: status 16 connected, 32 disconnected */
public abstract class a_2 {
    public abstract void a(String mac, int status);
}
