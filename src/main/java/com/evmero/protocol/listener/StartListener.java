/*
 * Marker-tagged listener with only an argument-free onStart signal.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;

public interface StartListener extends MarkerCallback {

    void onStart();
}
