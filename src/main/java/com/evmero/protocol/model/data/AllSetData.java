/*
 * Bundles an Spo2h mode with a start and end time of day, an operation code, its SwitchResult and
 * an open flag, all set once through the constructor and read back only through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.Spo2hMode;
import com.evmero.protocol.model.state.SwitchResult;

public class AllSetData {
    private Spo2hMode type;//Spo2h模式

    /**
     * Start and end are separate hour and minute ints, and no code here limits them to 0-23 or
     * 0-59.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    /**
     * Raw operation code kept as an int beside the typed oprateResult.
     */
    private int oprate;
    /**
     * The constructor takes no value for openState, so it stays 0 and toString prints 0.
     */
    private int openState;
    private SwitchResult oprateResult;
    private int isOpen;//是否打开该模式
    public AllSetData(Spo2hMode type, int startHour, int startMinute, int endHour, int endMinute, int oprate, SwitchResult oprateResult, int isOpen) {
        this.type = type;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.oprate = oprate;
        this.oprateResult = oprateResult;
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        return "AllSetData{" +
                "type=" + type +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", oprate=" + oprate +
                ", openState=" + openState +
                ", oprateResult=" + oprateResult +
                ", isOpen=" + isOpen +
                '}';
    }

}
