/*
 * Marker-tagged listener whose onHeartRateData callback delivers a BpData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.BpData;

public interface HeartRateDataListener extends MarkerCallback {

    void onHeartRateData(BpData data);
}
