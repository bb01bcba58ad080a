/*
 * Repeats ProgressListener's start, float progress and completion signatures without extending it.
 * It adds onPartial, which reports a success count, and onHalfHourData, which delivers one
 * HrvOriginData per call.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.HrvOriginData;

public interface HalfHourProgressListener extends MarkerCallback {
    void onStart();

    void onProgress(float progress);

    void onPartial(int successCount, String flag, int totalPkg);

    void onComplete(int flag, String message, int totalPkg, int packetSize);

    void onHalfHourData(HrvOriginData data);
}
