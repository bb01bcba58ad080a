/*
 * Marker-tagged listener whose onSportRecord callback receives one Spo2hData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.Spo2hData;

public interface SportRecordListener extends MarkerCallback {

    void onSportRecord(Spo2hData data);
}
