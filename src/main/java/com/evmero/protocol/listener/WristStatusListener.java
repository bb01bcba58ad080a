/*
 * Marker-tagged listener whose onWristStatus callback delivers one PhotoState value.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.state.PhotoState;

/**
 * 照片状态
 */
public interface WristStatusListener extends MarkerCallback {

    void onWristStatus(PhotoState state);
}
