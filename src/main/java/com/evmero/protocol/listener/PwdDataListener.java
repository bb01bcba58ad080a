/*
 * Marker-tagged listener whose onPwdData callback receives one PwdData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.PwdData;

public interface PwdDataListener extends MarkerCallback {

    void onPwdData(PwdData data);
}
