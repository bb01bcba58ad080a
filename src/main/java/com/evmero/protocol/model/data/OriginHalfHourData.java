package com.evmero.protocol.model.data;

import java.util.List;

/**
 * Lists are stored as passed; none are copied or checked for null, and toString prints null for a
 * missing list.
 */
public class OriginHalfHourData {
    List<HalfHourRateData> halfHourRateDatas;
    List<HalfHourSportData> halfHourSportDatas;
    List<HalfHourBpData> halfHourBps;

    int allStep;

    public OriginHalfHourData(List<HalfHourRateData> halfHourRateDatas, List<HalfHourSportData> halfHourSportDatas, List<HalfHourBpData> halfHourBps, int allStep) {
        this.halfHourRateDatas = halfHourRateDatas;
        this.halfHourSportDatas = halfHourSportDatas;
        this.halfHourBps = halfHourBps;
        this.allStep = allStep;
    }

    @Override
    public String toString() {
        return "OriginHalfHourData{" +
                "halfHourRateDatas=" + halfHourRateDatas +
                "halfHourSportDatas=" + halfHourSportDatas +
                ", halfHourBps=" + halfHourBps +
                ", allStep=" + allStep +
                '}';
    }
}
