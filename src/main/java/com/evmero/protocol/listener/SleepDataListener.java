/*
 * Marker-tagged listener whose onSleepData callback receives one WomenData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.WomenData;

public interface SleepDataListener extends MarkerCallback {

    void onSleepData(WomenData data);
}
