/*
 * Marker-tagged listener whose onProfile callback delivers one SportData object per call.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.SportData;

/**
 * 详细运动数据
 */
public interface ProfileListener extends MarkerCallback {

    void onProfile(SportData data);

}
