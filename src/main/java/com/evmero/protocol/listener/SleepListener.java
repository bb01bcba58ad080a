/*
 * Marker-tagged listener whose onSleep callback receives a SportModelStateData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.SportModelStateData;

public interface SleepListener extends MarkerCallback {

    void onSleep(SportModelStateData data);
}
