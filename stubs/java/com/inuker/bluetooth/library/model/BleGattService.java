/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served by any registry here), under
 * the obfuscated names the app calls.
 */
package com.inuker.bluetooth.library.model;

import java.util.UUID;

public class BleGattService {
    private final UUID uuid;

    public BleGattService(UUID uuid) {
        this.uuid = uuid;
    }

    /** getUUID */
    public UUID a() {
        return uuid;
    }
}
