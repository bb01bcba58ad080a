/*
 * Holds the HRV part of a five-minute record: an integer type and three int arrays, all stored by
 * reference from the four-argument constructor.
 */
package com.evmero.protocol.model.data.fiveminute;

import java.util.Arrays;

public class HRVFiveMinuteData {

    int hrvType;
    /**
     * Has no getter, so it can be read only through toString.
     */
    int[] hrvTypeBit;
    int[] rr50;
    int[] hrv5;

    public HRVFiveMinuteData() {
    }

    public HRVFiveMinuteData(int hrvType, int[] hrvTypeBit, int[] rr50, int[] hrv5) {
        this.hrvType = hrvType;
        this.hrvTypeBit = hrvTypeBit;
        this.rr50 = rr50;
        this.hrv5 = hrv5;
    }

    public int getHrvType() {
        return hrvType;
    }


    public int[] getRr50() {
        return rr50;
    }

    public int[] getHrv5() {
        return hrv5;
    }

    @Override
    public String toString() {
        return "HRVFiveMinuteData{" +
                "hrvType=" + hrvType +
                ", hrvTypeBit=" + Arrays.toString(hrvTypeBit) +
                ", rr50=" + Arrays.toString(rr50) +
                ", hrv5=" + Arrays.toString(hrv5) +
                '}';
    }
}
