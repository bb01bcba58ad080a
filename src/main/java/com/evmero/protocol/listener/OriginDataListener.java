package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.OriginInfoData;

/**
 * 原始数据
 */
public interface OriginDataListener extends MarkerCallback {

    /**
     * Each call delivers one OriginInfoData, a different type from OriginData.
     */
    void onOriginData(OriginInfoData data);
}
