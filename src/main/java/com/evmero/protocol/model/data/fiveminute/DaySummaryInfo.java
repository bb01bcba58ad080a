/*
 * Holds the day totals from one B2 frame, stored as passed with no scaling or range check; the
 * no-argument constructor leaves every value at zero.
 */
package com.evmero.protocol.model.data.fiveminute;

/**
 * B2 帧: 四个 16 位值(步数, 卡路里, 距离, 运动量, 与 B3~B6 帧同序), 然后两个单字节值(手势, 保留)
 */
public class DaySummaryInfo {
    int stepValue;
    int calValue;
    int disValue;
    int sportValue;
    int gesture;
    /**
     * Kept from the frame but it has no getter.
     */
    int reserved;

    public DaySummaryInfo() {
    }

    public DaySummaryInfo(int stepValue, int calValue, int disValue, int sportValue, int gesture, int reserved) {
        this.stepValue = stepValue;
        this.calValue = calValue;
        this.disValue = disValue;
        this.sportValue = sportValue;
        this.gesture = gesture;
        this.reserved = reserved;
    }

    public int getStepValue() {
        return stepValue;
    }

    public int getCalValue() {
        return calValue;
    }

    public int getDisValue() {
        return disValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public int getGesture() {
        return gesture;
    }
}
