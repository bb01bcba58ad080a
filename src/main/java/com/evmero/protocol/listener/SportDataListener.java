/*
 * Marker-tagged listener whose onSportData callback receives one HeartData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.HeartData;

public interface SportDataListener extends MarkerCallback {

    void onSportData(HeartData data);
}
