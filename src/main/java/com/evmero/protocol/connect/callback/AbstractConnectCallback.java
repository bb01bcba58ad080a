/*
 * Declares no members, so all behaviour comes from the extended library class.
 */
package com.evmero.protocol.connect.callback;

public abstract class AbstractConnectCallback extends com.inuker.bluetooth.library.connect.a.a_2 {
}
