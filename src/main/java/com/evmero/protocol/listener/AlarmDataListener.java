/*
 * Marker-tagged listener that receives one HeartWaringData object per call through onAlarmData.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.HeartWaringData;

/**
 * 心率报警数据
 */
public interface AlarmDataListener extends MarkerCallback {

    void onAlarmData(HeartWaringData data);
}
