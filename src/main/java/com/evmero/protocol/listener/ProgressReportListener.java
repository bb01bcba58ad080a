/*
 * Besides start and float progress, it has separate callbacks: onFailure with a message and code,
 * and onResult with SleepData.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.model.data.SleepData;

public interface ProgressReportListener {

    void onStart();

    void onFailure(String message, int errorCode);

    void onResult(SleepData result);

    void onProgress(float progress);
}
