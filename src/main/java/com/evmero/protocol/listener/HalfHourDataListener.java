/*
 * Extends ProgressListener, so implementers must also handle onStart, onProgress and onComplete.
 * The three list callbacks carry Spo2hOriginData, ExtendedOriginData and HrvOriginData, and
 * onHalfHourSummary carries one OriginHalfHourData.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.model.data.HrvOriginData;
import com.evmero.protocol.model.data.OriginHalfHourData;
import com.evmero.protocol.model.data.ExtendedOriginData;
import com.evmero.protocol.model.data.Spo2hOriginData;
import java.util.List;

public interface HalfHourDataListener extends ProgressListener {
    void onHalfHourBps(List<Spo2hOriginData> halfHourBps);

    void onHalfHourRates(List<ExtendedOriginData> halfHourRateDatas);

    void onHalfHourSports(List<HrvOriginData> halfHourSportDatas);

    void onHalfHourSummary(OriginHalfHourData data);
}
