/*
 * Marker-tagged listener whose onMode callback receives a CountDownData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.CountDownData;

public interface ModeListener extends MarkerCallback {

    void onMode(CountDownData data);
}
