/*
 * Marker-tagged listener whose onStepData callback receives one BpSettingData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.BpSettingData;

public interface StepDataListener extends MarkerCallback {

    void onStepData(BpSettingData data);
}
