/*
 * Argument-free completion signal, also inherited by MeasureListener.
 */
package com.evmero.protocol.listener;

public interface CompletionListener {

    void onComplete();
}
