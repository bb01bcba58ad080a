/*
 * Carries a read status, a device number, version and test-version strings, a drink-data flag, and
 * support states for raise-to-light, anti-loss and wear detection. No constructor is declared, so
 * until a setter runs the object fields stay null, the number stays 0 and the flag stays false.
 * toString prints them as such.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.CheckSettingReadState;
import com.evmero.protocol.model.state.SupportState;

/**
 * APP修改设备密码后返回结果
 */
public class PwdData {

    private CheckSettingReadState mStatus;
    private int deviceNumber;
    /**
     * Both version strings are stored as given; nothing here parses or compares them.
     */
    private String deviceVersion;
    private String deviceTestVersion;
    private boolean hasDrinkData;
    private SupportState raiseWristBright;//抬腕亮屏
    private SupportState antiLost;//防丢
    private SupportState wearDetect;//佩戴检测


    public CheckSettingReadState getMStatus() {
        return mStatus;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setRaiseWristBright(SupportState raiseWristBright) {
        this.raiseWristBright = raiseWristBright;
    }

    public void setMStatus(CheckSettingReadState mStatus) {
        this.mStatus = mStatus;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setHasDrinkData(boolean hasDrinkData) {
        this.hasDrinkData = hasDrinkData;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public void setAntiLost(SupportState antiLost) {
        this.antiLost = antiLost;
    }

    public void setDeviceTestVersion(String deviceTestVersion) {
        this.deviceTestVersion = deviceTestVersion;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setWearDetect(SupportState wearDetect) {
        this.wearDetect = wearDetect;
    }

    public String getDeviceTestVersion() {
        return deviceTestVersion;
    }

    /**
     * The getter is named isHasDrinkData, so bean tools derive the property name from that form.
     */
    public boolean isHasDrinkData() {
        return hasDrinkData;
    }

    public SupportState getRaiseWristBright() {
        return raiseWristBright;
    }

    public SupportState getAntiLost() {
        return antiLost;
    }

    public SupportState getWearDetect() {
        return wearDetect;
    }


    @Override
    public String toString() {
        // The labels after mStatus are Chinese text rather than field names, so anything matching
        // log output must use those labels.
        return "PwdData{" +
                "mStatus=" + mStatus +
                ", 设备编号=" + deviceNumber +
                ", 设备版本='" + deviceVersion + '\'' +
                ", 设备测试版本='" + deviceTestVersion + '\'' +
                ", 是否有饮酒数据=" + hasDrinkData +
                ", 抬手亮屏=" + raiseWristBright +
                ", 设置防丢=" + antiLost +
                ",佩戴检测="+wearDetect+
                '}';
    }
}
