/*
 * Marker-tagged listener whose single callback, onBloodPressure, hands over an AllSetData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.AllSetData;

public interface BloodPressureListener extends MarkerCallback {

    void onBloodPressure(AllSetData data);
}
