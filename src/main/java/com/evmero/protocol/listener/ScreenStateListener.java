/*
 * Three argument-free screen callbacks (open, close and reset), which MeasureListener inherits.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;

public interface ScreenStateListener extends MarkerCallback {

    void onOpen();

    void onClose();

    void onReset();
}
