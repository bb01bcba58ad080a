/*
 * Carries a fatigue reading: the fatigue feature's SwitchSupportState, the device state, a
 * progress value and the measured value. Setters fill it and toString is its only read-out.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.DeviceState;
import com.evmero.protocol.model.state.SwitchSupportState;

public class FatigueData {

    private SwitchSupportState fatigueState;

    private DeviceState deviceState;

    /**
     * progress and value read 0, and the two state fields null, until their setters run.
     */
    private int progress;

    private int value;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public void setFatigueState(SwitchSupportState fatigueState) {
        this.fatigueState = fatigueState;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "FatigueData{" +
                "fatigueState=" + fatigueState +
                ", deviceState=" + deviceState +
                ", progress=" + progress +
                ", value=" + value +
                '}';
    }
}
