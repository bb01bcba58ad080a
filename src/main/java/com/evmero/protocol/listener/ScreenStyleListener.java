/*
 * Marker-tagged listener whose onScreenStyle callback delivers a ScreenStyleData with a read
 * status and a style number.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.ScreenStyleData;

/**
 * 屏幕样式
 */
public interface ScreenStyleListener extends MarkerCallback {

    void onScreenStyle(ScreenStyleData data);
}
