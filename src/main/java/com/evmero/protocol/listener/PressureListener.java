/*
 * Marker-tagged listener whose onPressure callback receives one FindDeviceData object per call.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.FindDeviceData;

public interface PressureListener extends MarkerCallback {

    void onPressure(FindDeviceData data);
}
