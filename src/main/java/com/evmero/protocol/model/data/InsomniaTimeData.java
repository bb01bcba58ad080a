/*
 * Pairs a start and a stop TimeData, both fixed at construction.
 */
package com.evmero.protocol.model.data;

public class InsomniaTimeData  {
    TimeData startTime;
    TimeData stopTime;

    public InsomniaTimeData(TimeData startTime, TimeData stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    /**
     * Both times must be non-null here, because each is formatted with formatHourMinute.
     */
    @Override
    public String toString() {
        return "InsomniaTimeData{" +
                "startTime=" + startTime.formatHourMinute() +
                ", stopTime=" + stopTime.formatHourMinute() +
                '}';
    }
}
