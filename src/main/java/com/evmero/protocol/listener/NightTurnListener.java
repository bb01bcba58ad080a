/*
 * Marker-tagged listener delivering LongSeatData through its single callback, onLongSeat.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.LongSeatData;

/**
 * 久坐提醒
 */
public interface NightTurnListener extends MarkerCallback {

    void onLongSeat(LongSeatData data);
}
