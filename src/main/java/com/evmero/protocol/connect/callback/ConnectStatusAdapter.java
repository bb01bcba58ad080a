/*
 * Empty bodies for both interface methods let subclasses override only the int-status method or
 * the service, characteristic and value method.
 */
package com.evmero.protocol.connect.callback;

import java.util.UUID;

public class ConnectStatusAdapter implements com.inuker.bluetooth.library.connect.c.c_2 {
    @Override
    public void a(int status) {

    }

    @Override
    public void a(UUID service, UUID character, byte[] value) {

    }
}
