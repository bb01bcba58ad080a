/*
 * Holds a reminder window given as start and end hour and minute, together with an on/off flag, a
 * threshold and an OpenCloseReadCheckState. Values go in only through setters. The class has no
 * getters, so code outside the package sees the values only through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.OpenCloseReadCheckState;

/**
 * 久坐提醒
 */
public class LongSeatData {

    /**
     * These fields are package-private, so classes in this package can read them directly. Nothing
     * checks ranges, so any hour or minute is kept exactly as given.
     */
    boolean open;
    int startHour;
    int startMinute;

    int endHour;
    int endMinute;
    int threshold; //阈值
    OpenCloseReadCheckState status;

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStatus(OpenCloseReadCheckState status) {
        this.status = status;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public String toString() {
        // Prints status first and the open flag last, under the label isOpen.
        return "LongSeatData{" +
                "status=" + status +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", threshold=" + threshold +
                ", isOpen=" + open +
                '}';
    }
}
