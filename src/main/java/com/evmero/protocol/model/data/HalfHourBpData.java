/*
 * Holds one half-hour blood pressure sample: its TimeData point and the systolic and diastolic
 * values.
 */
package com.evmero.protocol.model.data;

/**
 * 以半小时为单位的血压数组
 */
public class HalfHourBpData {

    private String date;

    private TimeData time;//时间点

    private int highValue;//收缩压

    private int lowValue;//舒张压


    public HalfHourBpData(TimeData time, int highValue, int lowValue) {
        // The date string is derived once from time, so a null time throws NullPointerException
        // here.
        this.date = time.formatYearMonthDay();
        this.time = time;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    @Override
    public String toString() {
        return "HalfHourBpData{" +
                "date='" + date + '\'' +
                ", time=" + time +
                ", highValue=" + highValue +
                ", lowValue=" + lowValue +
                '}';
    }
}
