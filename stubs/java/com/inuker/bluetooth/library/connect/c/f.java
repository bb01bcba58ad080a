/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.connect.c;

/** BleWriteResponse: code 0 is success */
public interface f {
    void a(int code);
}
