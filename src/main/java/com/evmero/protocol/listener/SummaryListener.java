/*
 * Marker-tagged listener that repeats ProgressListener's three signatures without being a subtype
 * of it, and adds onSummary, which delivers one Spo2hOriginData.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.Spo2hOriginData;

public interface SummaryListener extends MarkerCallback {

    void onStart();

    void onProgress(float progress);

    void onComplete(int flag, String message, int totalPkg, int packetSize);

    void onSummary(Spo2hOriginData originData);
}
