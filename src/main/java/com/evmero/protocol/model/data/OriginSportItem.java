/*
 * Holds one parsed sport-mode record exactly as given to the constructor, with getHeartRate as its
 * only getter.
 */
package com.evmero.protocol.model.data;

/**
 * 运动模式记录的一条(每包一条): 包序号与总包数(已减去 3 个头包), 心率(第 6 字节), 距离, 卡路里和计步类型
 */
public class OriginSportItem {
    String date;
    TimeData time;
    int index;
    int count;
    int heartRate;
    int distanceLow;
    int distance;
    int kcalLow;
    int kcal;
    int calcStepType;
    int crc;

    /**
     * Nothing is checked or combined here, and distance and distanceLow, like kcal and kcalLow,
     * stay separate values.
     */
    public OriginSportItem(String date, TimeData time, int index, int count, int heartRate, int distanceLow,
                           int distance, int kcalLow, int kcal, int calcStepType, int crc) {
        this.date = date;
        this.time = time;
        this.index = index;
        this.count = count;
        this.heartRate = heartRate;
        this.distanceLow = distanceLow;
        this.distance = distance;
        this.kcalLow = kcalLow;
        this.kcal = kcal;
        this.calcStepType = calcStepType;
        this.crc = crc;
    }

    public int getHeartRate() {
        return heartRate;
    }

    @Override
    public String toString() {
        return "OriginSportItem{date='" + date + "', index=" + index + ", count=" + count + ", heartRate=" + heartRate
                + ", distance=" + distance + "/" + distanceLow + ", kcal=" + kcal + "/" + kcalLow
                + ", calcStepType=" + calcStepType + ", crc=" + crc + '}';
    }
}
