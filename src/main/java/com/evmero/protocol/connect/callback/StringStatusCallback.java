/*
 * Single-method callback delivering an int status together with a text message.
 */
package com.evmero.protocol.connect.callback;

public interface StringStatusCallback {

    void onStatusWithMessage(int status, String message);
}
