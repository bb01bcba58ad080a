/*
 * Holds one half-hour heart-rate sample with its time point, a date string derived from that time,
 * and ECG and PPG counts. The counts default to 0 and are filled afterwards through setters.
 */
package com.evmero.protocol.model.data;

public class HalfHourRateData {

    private String date;

    private TimeData time;//时间点

    private int rateValue;//心率值
    private int ecgCount = 0;
    private int ppgCount = 0;

    public HalfHourRateData(TimeData time, int rateValue) {
        this.time = time;
        // time is dereferenced to build the date, so a null time throws NullPointerException. No
        // setter for time exists, so the date cannot drift from it.
        this.date = time.formatYearMonthDay();
        this.rateValue = rateValue;
    }

    public void setEcgCount(int ecgCount) {
        this.ecgCount = ecgCount;
    }

    public void setPpgCount(int ppgCount) {
        this.ppgCount = ppgCount;
    }

    @Override
    public String toString() {
        return "HalfHourRateData{" +
                "date='" + date + '\'' +
                ", time=" + time +
                ", rateValue=" + rateValue +
                ", ecgCount=" + ecgCount +
                ", ppgCount=" + ppgCount +
                '}';
    }
}
