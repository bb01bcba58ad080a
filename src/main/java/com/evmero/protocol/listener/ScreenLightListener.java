/*
 * Marker-tagged listener whose onScreenLight callback delivers a ScreenLightData holding a read
 * status and a ScreenSetting.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.ScreenLightData;

/**
 * 屏幕亮度等级
 */
public interface ScreenLightListener extends MarkerCallback {

    void onScreenLight(ScreenLightData data);
}
