/*
 * Represents one packet of raw HRV data: time point, packet index and total, a rate string, an HRV
 * value and two extra ints. Whenever the rate string is supplied, through the constructor or
 * setRate, it is parsed into rateValues with every element scaled by 10. Instances sort by minute
 * of day through the raw Comparable interface.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.data.ConvertUtil;

public class HrvOriginData implements Comparable {

    private String date;

    private TimeData time;//时间点

    public int currentPackNumber;//当前的包数

    public int allCurrentPackNumber;//全部的包数

    public String rate;//心率值

    public int[] rateValues;//数据

    public int hrvValue;//hrv

    public int tempOne;

    public int tempTwo;

    public HrvOriginData() {

    }

    /**
     * Argument order puts the total packet count before the current index, the reverse of the
     * field order. tempTwo is not a parameter and stays 0.
     */
    public HrvOriginData(String date, TimeData time, int allCurrentPackNumber, int currentPackNumber, String rate, int hrvValue, int tempOne) {
        this.date = date;
        this.time = time;
        this.allCurrentPackNumber = allCurrentPackNumber;
        this.currentPackNumber = currentPackNumber;
        this.rate = rate;
        this.hrvValue = hrvValue;
        this.tempOne = tempOne;

        parseRate(rate);//处理成数组
    }

    /**
     * Each parsed element is multiplied by 10, so parsed values [7, 12] become [70, 120]. When
     * parsing yields an empty array, rateValues is left untouched, and a previous array or null
     * survives a later setRate.
     */
    private void parseRate(String rate) {

        int[] rateRaw = ConvertUtil.stringToIntArray(rate);

        int length = rateRaw.length;

        if (length > 0) {
            rateValues = new int[length];

            for (int i = 0; i < length; i++) {
                rateValues[i] = rateRaw[i] * 10;
            }
        }

    }

    /**
     * Orders by minute of day only, ascending. If this record is at 08:00 (480) and the other at
     * 09:00 (540), result is 60, which is positive, so the method returns -1 and this record sorts
     * first. Dates are ignored, so records from different days at the same minute compare equal.
     * Both time fields must be non-null.
     */
    public int compareByTime(HrvOriginData anotherHRVOriginData) {
        // With the parameter typed as HrvOriginData, this test is false only when the argument is
        // null, which is the one case that returns 0.
        if (anotherHRVOriginData instanceof HrvOriginData) {
            //先转成从天开始的分钟数，再比较
            int result = anotherHRVOriginData.getTime().getMinutesOfDay()
                    - getTime().getMinutesOfDay();
            if (result == 0) {
                return 0;
            } else if (result > 0) {
                return -1;
            } else {
                return 1;
            }
        } else {
            return 0;
        }

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(TimeData time) {
        this.time = time;
    }

    public void setCurrentPackNumber(int currentPackNumber) {
        this.currentPackNumber = currentPackNumber;
    }

    public TimeData getTime() {
        return time;
    }

    public void setRate(String rate) {
        this.rate = rate;
        // Re-parsing keeps rateValues in step with rate. Assigning the public rate field directly
        // skips this step.
        parseRate(rate);//设置后同时解析
    }

    public void setAllCurrentPackNumber(int allCurrentPackNumber) {
        this.allCurrentPackNumber = allCurrentPackNumber;
    }

    public int getCurrentPackNumber() {
        return currentPackNumber;
    }

    public void setHrvValue(int hrvValue) {
        this.hrvValue = hrvValue;
    }

    public int getAllCurrentPackNumber() {
        return allCurrentPackNumber;
    }

    public void setTempOne(int tempOne) {
        this.tempOne = tempOne;
    }

    public String getRate() {
        return rate;
    }

    public void setTempTwo(int tempTwo) {
        this.tempTwo = tempTwo;
    }

    @Override
    public int compareTo(Object o) {
        // Raw Comparable: an argument of any other type throws ClassCastException at this cast.
        return compareByTime((HrvOriginData) o);
    }

    @Override
    public String toString() {
        // rateValues and tempTwo are not printed; rate is shown as the original string.
        return "HRVOriginData{" +
                "date='" + date + '\'' +
                ", mTime=" + time +
                ", currentPackNumber=" + currentPackNumber +
                ", allCurrentPackNumber=" + allCurrentPackNumber +
                ", rate='" + rate + '\'' +
                ", hrvValue=" + hrvValue +
                ", tempOne=" + tempOne +
                '}';
    }
}
