/*
 * Marker-tagged listener whose onSeatData callback carries one LanguageData object per call.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.LanguageData;

/**
 * 语言设置
 */
public interface SeatDataListener extends MarkerCallback {

    void onSeatData(LanguageData data);
}
