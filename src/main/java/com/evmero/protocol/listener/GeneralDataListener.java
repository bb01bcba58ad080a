/*
 * Marker-tagged listener whose onData callback carries one BreathBreakRemindBean per call.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.BreathBreakRemindBean;

/**
 * 呼吸模式
 */
public interface GeneralDataListener extends MarkerCallback {

    void onData(BreathBreakRemindBean data);
}
