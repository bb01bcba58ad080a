/*
 * Holds a night wrist-turn setting: a read status, two on/off flags, start and end TimeData, and a
 * current and a default int level. Fields are filled through setters and read back only through
 * toString, because the class has no getters.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SuccessState;

public class NightTurnWristData {

    /**
     * Unlike the other fields, this one is package-private, so classes in the package can read the
     * status directly.
     */
    SuccessState status; //读取状态
    private boolean enabled;
    private boolean wristStatusOpen;
    private TimeData startTime;
    private TimeData endTime;
    private int level;
    private int defaultLevel;


    public void setDefaultLevel(int defaultLevel) {
        this.defaultLevel = defaultLevel;
    }


    public void setStartTime(TimeData startTime) {
        this.startTime = startTime;
    }


    public void setStatus(SuccessState status) {
        this.status = status;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEndTime(TimeData endTime) {
        this.endTime = endTime;
    }

    public void setWristStatusOpen(boolean wristStatusOpen) {
        this.wristStatusOpen = wristStatusOpen;
    }

    @Override
    public String toString() {
        // Calls getHour and getMinute on startTime and endTime, so both must be set first or this
        // throws NullPointerException. The enabled flag is not part of the output.
        return "NightTurnWristeData{" +
                "OprateStauts=" + status +
                ", nightTureWirsteStatusOpen=" + wristStatusOpen +
                ", startTime=" + startTime.getHour() + ":" + startTime.getMinute() +
                ", endTime=" + endTime.getHour() + ":" + endTime.getMinute() +
                ", level=" + level +
                ", defaultLevel=" + defaultLevel +
                '}';
    }
}
