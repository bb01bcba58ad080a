/*
 * Delivers one AlarmData2 per call and, unlike many listeners here, is not tagged with
 * MarkerCallback.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.model.data.AlarmData2;

/**
 * 闹钟状态
 */
public interface AlarmStatusListener {

    void onAlarmStatus(AlarmData2 data);
}
