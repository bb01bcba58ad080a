/*
 * Collects a device's custom settings: a read flag, an open status, seventeen feature states that
 * each default to SupportState.UNSUPPORT, an auto-detect interval and four deprecated booleans.
 * Every value is written through a setter, and most feature states can also be read through a
 * getter. toString dumps all the fields for logging.
 */
package com.evmero.protocol.setting;

import com.evmero.protocol.model.state.SettingReadFlag;
import com.evmero.protocol.model.state.SupportState;

public class CustomSettingData {

    /**
     * Written by setSettingStatus; within this class it is read only by toString.
     */
    private SettingReadFlag settingStatus;
    private boolean openStatus;

    /**
     * These feature fields have no access modifier, so classes in the same package can read and
     * write them directly. A feature that is never set reports UNSUPPORT.
     */
    SupportState wearMode = SupportState.UNSUPPORT;
    SupportState autoHeartRate = SupportState.UNSUPPORT;
    SupportState autoBloodPressure = SupportState.UNSUPPORT;
    SupportState exerciseOverload = SupportState.UNSUPPORT;
    SupportState bpHrBroadcast = SupportState.UNSUPPORT;
    SupportState findPhoneUi = SupportState.UNSUPPORT;
    SupportState sedentaryReminder = SupportState.UNSUPPORT;
    SupportState cameraControl = SupportState.UNSUPPORT;
    SupportState antiLostAlert = SupportState.UNSUPPORT;
    SupportState wristWakeScreen = SupportState.UNSUPPORT;
    SupportState autoAnswerCall = SupportState.UNSUPPORT;
    SupportState weatherPush = SupportState.UNSUPPORT;
    SupportState batterySaver = SupportState.UNSUPPORT;
    SupportState dndMode = SupportState.UNSUPPORT;
    SupportState musicControl = SupportState.UNSUPPORT;
    /**
     * longPressLockScreen and messageBrightScreen are written by their setters; within this class
     * they are read by toString, or they can be read directly from the same package.
     */
    SupportState longPressLockScreen = SupportState.UNSUPPORT;
    SupportState messageBrightScreen = SupportState.UNSUPPORT;

    /**
     * Stays 0 until setAutoDetectInterval is called.
     */
    private int autoDetectInterval = 0;


    private boolean haveMetricSystem;//是否支持公英制设置
    private boolean metricSystemValue;//公英制状态

    /**
     * These two flags and the two metric fields are written only by deprecated setters; within
     * this class they are read only by toString.
     */
    private boolean autoHeartDetect;
    private boolean autoBpDetect;

    public void setAutoDetectInterval(int autoDetectInterval) {
        this.autoDetectInterval = autoDetectInterval;
    }

    public void setSettingStatus(SettingReadFlag settingStatus) {
        this.settingStatus = settingStatus;
    }

    public void setWearMode(SupportState wearMode) {
        this.wearMode = wearMode;
    }

    @Deprecated
    public void setHaveMetricSystem(boolean haveMetricSystem) {
        this.haveMetricSystem = haveMetricSystem;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public SupportState getWearMode() {
        return wearMode;
    }


    public void setAutoHeartRate(SupportState autoHeartRate) {
        this.autoHeartRate = autoHeartRate;
    }

    @Deprecated
    public void setMetricSystemValue(boolean metricSystemValue) {
        this.metricSystemValue = metricSystemValue;
    }

    public SupportState getAutoHeartRate() {
        return autoHeartRate;
    }

    public void setAutoBloodPressure(SupportState autoBloodPressure) {
        this.autoBloodPressure = autoBloodPressure;
    }

    /**
     * A plain boolean that defaults to false and is kept separate from the per-feature
     * SupportState values.
     */
    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public SupportState getAutoBloodPressure() {
        return autoBloodPressure;
    }

    public void setExerciseOverload(SupportState exerciseOverload) {
        this.exerciseOverload = exerciseOverload;
    }

    @Deprecated
    public void setAutoHeartDetect(boolean autoHeartDetect) {
        this.autoHeartDetect = autoHeartDetect;
    }

    public SupportState getExerciseOverload() {
        return exerciseOverload;
    }

    public void setBpHrBroadcast(SupportState bpHrBroadcast) {
        this.bpHrBroadcast = bpHrBroadcast;
    }

    @Deprecated
    public void setAutoBpDetect(boolean autoBpDetect) {
        this.autoBpDetect = autoBpDetect;
    }

    public SupportState getBpHrBroadcast() {
        return bpHrBroadcast;
    }

    public void setFindPhoneUi(SupportState findPhoneUi) {
        this.findPhoneUi = findPhoneUi;
    }

    public SupportState getFindPhoneUi() {
        return findPhoneUi;
    }

    public void setSedentaryReminder(SupportState sedentaryReminder) {
        this.sedentaryReminder = sedentaryReminder;
    }

    public SupportState getSedentaryReminder() {
        return sedentaryReminder;
    }

    public void setCameraControl(SupportState cameraControl) {
        this.cameraControl = cameraControl;
    }

    public SupportState getCameraControl() {
        return cameraControl;
    }

    public void setAntiLostAlert(SupportState antiLostAlert) {
        this.antiLostAlert = antiLostAlert;
    }

    public SupportState getAntiLostAlert() {
        return antiLostAlert;
    }

    public void setWristWakeScreen(SupportState wristWakeScreen) {
        this.wristWakeScreen = wristWakeScreen;
    }

    public int getAutoDetectInterval() {
        return autoDetectInterval;
    }

    public void setAutoAnswerCall(SupportState autoAnswerCall) {
        this.autoAnswerCall = autoAnswerCall;
    }

    public SupportState getWristWakeScreen() {
        return wristWakeScreen;
    }

    public SupportState getAutoAnswerCall() {
        return autoAnswerCall;
    }

    public void setWeatherPush(SupportState weatherPush) {
        this.weatherPush = weatherPush;
    }

    public SupportState getWeatherPush() {
        return weatherPush;
    }

    public void setBatterySaver(SupportState batterySaver) {
        this.batterySaver = batterySaver;
    }

    public SupportState getBatterySaver() {
        return batterySaver;
    }

    public void setDndMode(SupportState dndMode) {
        this.dndMode = dndMode;
    }

    public SupportState getDndMode() {
        return dndMode;
    }

    public void setMusicControl(SupportState musicControl) {
        this.musicControl = musicControl;
    }

    public void setLongPressLockScreen(SupportState longPressLockScreen) {
        this.longPressLockScreen = longPressLockScreen;
    }

    public SupportState getMusicControl() {
        return musicControl;
    }

    public void setMessageBrightScreen(SupportState messageBrightScreen) {
        this.messageBrightScreen = messageBrightScreen;
    }

    @Override
    public String toString() {
        // Several values are appended with no label or separator; for example, openStatus and
        // wearMode run straight on after settingStatus. The string therefore suits reading in a
        // log rather than parsing.
        return "CustomSettingData{" +
                "status=" + settingStatus +
                openStatus +
                wearMode +
                ", 自动测量心率=" + autoHeartRate +
                ", 自动测量血压=" + autoBloodPressure +
                ", 运动过量提醒=" + exerciseOverload +
                ", 血压/心率播报=" + bpHrBroadcast +
                ", 控制查找手机UI=" + findPhoneUi +
                sedentaryReminder +
                cameraControl +
                antiLostAlert +
                 autoDetectInterval +
                ", isHaveMetricSystem=" + haveMetricSystem +
                ", metricSystemValue=" + metricSystemValue +
                ", isOpenAutoHeartDetect=" + autoHeartDetect +
                ", isOpenAutoBpDetect=" + autoBpDetect +
                wristWakeScreen +
                ", 自动接听来电=" + autoAnswerCall +
                weatherPush +
                batterySaver +
                dndMode +
                ", 音乐控制功能=" + musicControl +
                ", 长按锁屏功能=" + longPressLockScreen +
                ", 消息亮屏功能=" + messageBrightScreen +
                '}';
    }
}
