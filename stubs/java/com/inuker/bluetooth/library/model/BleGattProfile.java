/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.model;

import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = services;
    }

    /** getServices */
    public List<BleGattService> a() {
        return services;
    }
}
