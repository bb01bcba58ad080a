/*
 * Adds no methods; it only gives the library interface a name in this package.
 */
package com.evmero.protocol.connect.callback;

public interface GattResponseCallback extends com.inuker.bluetooth.library.connect.c.f {

}
