/*
 * Marker-tagged listener whose single callback hands over an AlarmData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.AlarmData;

public interface BloodOxygenListener extends MarkerCallback {

    void onBloodOxygen(AlarmData data);
}
