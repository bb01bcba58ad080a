/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.connect.c;

import java.util.UUID;

/** BleNotifyResponse: the result of opening notifications, then each notification */
public interface c_2 {
    void a(int code);

    void a(UUID service, UUID character, byte[] value);
}
