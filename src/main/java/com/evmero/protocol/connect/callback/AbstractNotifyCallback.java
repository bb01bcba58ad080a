/*
 * Adds nothing to the extended library class; subclasses supply all behaviour themselves.
 */
package com.evmero.protocol.connect.callback;

public abstract class AbstractNotifyCallback extends com.inuker.bluetooth.library.connect.a.b_2 {
}
