/*
 * Gathers the values of a breathing-break reminder setting: a read status, a start and end time as
 * hour and minute, reminder times, a minimum oxygen level and an open status. Each field except
 * oprateSetting has its own setter and none has a getter, so the data leaves the object only
 * through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SettingReadStatusCode;

public class BreathBreakRemindBean {
    /**
     * Written by setEsbbrStatus, whose name differs in case from the field.
     */
    private SettingReadStatusCode ESBBRStatus;

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    /**
     * No setter writes oprateSetting, so toString always shows 0 for it.
     */
    private int oprateSetting;
    private int remindTime;
    private int remindTimeDefault;
    private int minOxygen;
    private int openStatus;

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setEsbbrStatus(SettingReadStatusCode esbbrStatus) {
        this.ESBBRStatus = esbbrStatus;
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

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public void setRemindTimeDefault(int remindTimeDefault) {
        this.remindTimeDefault = remindTimeDefault;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    /**
     * Fields left unset print as 0, or as null for the status.
     */
    @Override
    public String toString() {
        return "BreathBreakRemindBean{" +
                "ESBBRStatus=" + ESBBRStatus +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", oprateSetting=" + oprateSetting +
                ", remindTime=" + remindTime +
                ", remindTimeDefault=" + remindTimeDefault +
                ", minOxygen=" + minOxygen +
                ", openStatus=" + openStatus +
                '}';
    }
}
