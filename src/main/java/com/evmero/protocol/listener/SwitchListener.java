/*
 * Marker-tagged listener whose onSwitch callback delivers one CheckWearData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.CheckWearData;

/**
 * 佩戴检测
 */
public interface SwitchListener extends MarkerCallback {

    void onSwitch(CheckWearData data);

}
