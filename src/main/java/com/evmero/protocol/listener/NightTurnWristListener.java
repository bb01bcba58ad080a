/*
 * Marker-tagged listener whose only callback, onNightTurnWrist, delivers one NightTurnWristData
 * object per call.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.NightTurnWristData;

/**
 * 夜间翻腕
 */
public interface NightTurnWristListener extends MarkerCallback {

    void onNightTurnWrist(NightTurnWristData data);
}
