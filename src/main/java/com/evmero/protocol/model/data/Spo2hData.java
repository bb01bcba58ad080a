/*
 * Collects a blood-oxygen reading: the switch state, the device's current state, the oxygen value,
 * a rate value, and calibration status with its progress. Setters fill each field after
 * construction, and toString is the only way the values leave the object.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.DeviceState;
import com.evmero.protocol.model.state.SwitchSupportCode;

/**
 * 血氧
 */
public class Spo2hData {
    private SwitchSupportCode spState;//血氧开关状态
    private DeviceState deviceState;//设备当前的工作状态

    private int spo2hValue;//血氧的值
    /**
     * calibrating and calibrationProgress are independent fields with separate setters.
     */
    private boolean calibrating;
    private int calibrationProgress;//校准进度

    private int rateValue;

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public void setSpState(SwitchSupportCode spState) {
        this.spState = spState;
    }

    public void setCalibrating(boolean calibrating) {
        this.calibrating = calibrating;
    }

    public void setSpo2hValue(int spo2hValue) {
        this.spo2hValue = spo2hValue;
    }

    public void setCalibrationProgress(int calibrationProgress) {
        this.calibrationProgress = calibrationProgress;
    }

    @Override
    public String toString() {
        return "Spo2hData{" +
                "spState=" + spState +
                ", deviceState=" + deviceState +
                ", spo2hValue=" + spo2hValue +
                ", rateValue=" + rateValue +
                ", 血氧校准中=" + calibrating +
                ", 血氧校准进度=" + calibrationProgress +
                '}';
    }
}
