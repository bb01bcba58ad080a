/*
 * Bundles one five-minute record: its timestamp, a DaySummaryInfo, separate int arrays for sleep,
 * rate, heart, breath and bp, an HRVFiveMinuteData and a HeartRateArrays. Values arrive through
 * the nine-argument constructor and are read back through the getters. extraData is attached
 * afterwards with setExtraData.
 */
package com.evmero.protocol.model.data.fiveminute;

import com.evmero.protocol.model.data.TimeData;

import java.util.Arrays;

public class FiveMinuteData {
    TimeData timeBean;
    DaySummaryInfo sportFiveMinuteData;
    int[] sleep;
    int[] rate;
    int[] heart;
    int[] breath;
    int[] bp;
    HRVFiveMinuteData hrvFiveMinuteData;
    HeartRateArrays spo2HMinuteData;
    /**
     * Stays null after either constructor until setExtraData is called, and is not part of the
     * toString output.
     */
    int [] extraData;

    /**
     * Leaves every field null, and extraData is the only field in this class with a setter.
     */
    public FiveMinuteData() {
    }

    /**
     * Stores each argument as given, and arrays are stored by reference, so later changes the
     * caller makes to those arrays show through the getters.
     */
    public FiveMinuteData(TimeData bigTimeBean, DaySummaryInfo sportFiveMinuteData, int[] sleep, int[] rate, int[] heart, int[] breath, int[] bp, HRVFiveMinuteData hrvFiveMinuteData, HeartRateArrays spo2HMinuteData) {
        this.timeBean = bigTimeBean;
        this.sportFiveMinuteData = sportFiveMinuteData;
        this.sleep = sleep;
        this.rate = rate;
        this.heart = heart;
        this.breath = breath;
        this.bp = bp;
        this.hrvFiveMinuteData = hrvFiveMinuteData;
        this.spo2HMinuteData = spo2HMinuteData;
    }

    public void setExtraData(int[] extraData) {
        this.extraData = extraData;
    }

    public int[] getExtraData() {
        return extraData;
    }

    public HeartRateArrays getSpo2HMinuteData() {
        return spo2HMinuteData;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public DaySummaryInfo getSportFiveMinuteData() {
        return sportFiveMinuteData;
    }

    public int[] getSleep() {
        return sleep;
    }

    public int[] getRate() {
        return rate;
    }

    public int[] getHeart() {
        return heart;
    }

    public int[] getBreath() {
        return breath;
    }

    public HRVFiveMinuteData getHrvFiveMinuteData() {
        return hrvFiveMinuteData;
    }

    public int[] getBp() {
        return bp;
    }

    @Override
    public String toString() {
        return "FiveMinuteData{" +
                "timeBean=" + timeBean +
                ", sportFiveMinuteData=" + sportFiveMinuteData +
                ", sleep=" + Arrays.toString(sleep) +
                ", rate=" + Arrays.toString(rate) +
                ", heart=" + Arrays.toString(heart) +
                ", breath=" + Arrays.toString(breath) +
                ", bp=" + Arrays.toString(bp) +
                ", hrvFiveMinuteData=" + hrvFiveMinuteData +
                ", spo2HMinuteData=" + spo2HMinuteData +
                '}';
    }
}
