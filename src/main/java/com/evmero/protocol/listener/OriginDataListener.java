package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.ParamData;

/**
 * 原始数据
 */
public interface OriginDataListener extends MarkerCallback {

    /**
     * Each call delivers one ParamData, a different type from OriginData.
     */
    void onOriginData(ParamData data);
}
