/*
 * Receives a batch of raw sleep packets for decoding.
 */
package com.evmero.protocol.handler.sleep;

import java.util.List;

public interface SleepFrameSink {
    public void onFrames(List<byte[]> frames);
}
