/*
 * Reports a discovery status, the discovered BleGattProfile, and whether the services are new.
 */
package com.evmero.protocol.connect.callback;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface ServiceDiscoverCallback {
    void onServicesDiscovered(int status, BleGattProfile profile, boolean isNewServices);
}
