/*
 * Combines completion and screen open/close/reset signals with start, int progress and stop.
 */
package com.evmero.protocol.listener;

public interface MeasureListener extends CompletionListener, ScreenStateListener {

    void onStart();

    void onProgress(int progress);

    void onStop();
}
