/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here).
 */
package com.inuker.bluetooth.library.connect.c;

import com.inuker.bluetooth.library.model.BleGattProfile;

/** The result of a connect: code 0 and the band's services, or a failure code and null. */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
