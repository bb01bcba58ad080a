/*
 * Single-method callback that hands back one int status code.
 */
package com.evmero.protocol.connect.callback;

public interface IntStatusCallback {

    void onStatus(int status);
}
