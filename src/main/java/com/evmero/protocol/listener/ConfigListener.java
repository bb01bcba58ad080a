/*
 * Marker-tagged listener receiving a FunctionSupport object through its single callback, onConfig.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.FunctionSupport;

/**
 * 功能配置
 */
public interface ConfigListener extends MarkerCallback {

    void onConfig(FunctionSupport support);
}
