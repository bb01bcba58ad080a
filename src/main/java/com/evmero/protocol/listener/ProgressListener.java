/*
 * Transfer contract with start, float progress, and completion with a flag, a message and package
 * counts.
 */
package com.evmero.protocol.listener;

public interface ProgressListener {

    void onStart();

    void onProgress(float progress);

    void onComplete(int flag, String message, int totalPkg, int packetSize);
}
