package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.OriginSportItem;
import com.evmero.protocol.model.data.SportModelOriginHeadData;
import java.util.List;

/**
 * A SportModelOriginHeadData header and OriginSportItem lists arrive through separate callbacks,
 * with float progress.
 */
public interface HeartRateListener extends MarkerCallback {
    void onStart();

    void onHeartRate(SportModelOriginHeadData data);

    void onHeartRateList(List<OriginSportItem> datas);

    void onProgress(float progress);
}
