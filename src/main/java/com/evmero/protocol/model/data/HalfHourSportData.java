/*
 * Holds one half-hour step and activity sample. date, time and the two counters are public fields
 * that callers read directly.
 */
package com.evmero.protocol.model.data;

/**
 * 以半小时为时间单位的步数和运动数据
 */
public class HalfHourSportData {

    public String date;

    public TimeData time;//时间点

    public int stepValue;//步数
    public int sportValue;//运动值

    double extraValueOne;
    double extraValueTwo;

    public HalfHourSportData(TimeData time, int rateValue, int sportValue, double mExtraValueOne, double mExtraValueTwo) {
        // A null time throws NullPointerException here, before any field is assigned.
        this.date = time.formatYearMonthDay();

        this.time = time;
        // The step count arrives in the parameter named rateValue and is stored as stepValue.
        this.stepValue = rateValue;
        this.sportValue = sportValue;

        this.extraValueOne = mExtraValueOne;
        // The two extra double values are stored but do not appear in toString.
        this.extraValueTwo = mExtraValueTwo;

    }

    @Override
    public String toString() {
        return "HalfHourSportData{" +
                "date='" + date + '\'' +
                ", time=" + time +
                ", stepValue=" + stepValue +
                ", sportValue=" + sportValue +
                '}';
    }
}
