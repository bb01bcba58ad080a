/*
 * Marker-tagged listener whose onOxygen callback carries one FatigueData object per call.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.FatigueData;

/**
 * 疲劳状态
 */
public interface OxygenListener extends MarkerCallback {

    void onOxygen(FatigueData data);
}
