package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.HeartRateItemData;
import com.evmero.protocol.model.data.SportModelOriginHeadData;
import java.util.List;

/**
 * A SportModelOriginHeadData header and HeartRateItemData lists arrive through separate callbacks,
 * with float progress.
 */
public interface HeartRateListener extends MarkerCallback {
    void onStart();

    void onHeartRate(SportModelOriginHeadData data);

    void onHeartRateList(List<HeartRateItemData> datas);

    void onProgress(float progress);
}
