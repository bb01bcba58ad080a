package com.evmero.protocol.listener;

public interface IntArrayListener {

    /**
     * Values arrive as a raw int array with no wrapping model.
     */
    void onIntArray(int[] value);
}
