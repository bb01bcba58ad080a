/*
 * Marker-tagged listener whose onTemperature callback delivers one BatteryData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.BatteryData;

/**
 * 电池状态
 */
public interface TemperatureListener extends MarkerCallback {

    void onTemperature(BatteryData data);
}
