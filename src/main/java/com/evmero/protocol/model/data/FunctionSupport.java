/*
 * Records which watch features a device reports as supported, along with numeric capabilities:
 * stored data days, push message lengths, sport-mode days, sleep days and protocol version. A new
 * instance starts with every feature marked unsupported except heart rate. Setters then overwrite
 * individual entries, and getters read them back. Data days never reads back as 0, because both
 * its setter and its getter substitute 3.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SupportState;

/**
 * 代表手表可支持的功能列表
 */
public class FunctionSupport {

    /**
     * Each SupportState field holds one feature flag. None is null after construction, but the
     * setters store whatever they are given, including null.
     */
    private SupportState bloodPressureDetect;//血压检测
    private SupportState drinkDetect;//饮酒检测
    private SupportState sedentaryReminder;//久坐提醒
    private SupportState heartRateWarning;//心率警告
    private SupportState wechatSport;// 微信运动
    private SupportState shakePhoto;//摇一摇拍照
    private SupportState fatigueDetect;//疲劳度检测
    private SupportState bloodOxygenDetect;//血氧检测
    private SupportState sportReminder;//锻炼提醒
    private SupportState apneaReminder;//血氧呼吸暂停提醒
    private SupportState femaleReminder;//女性提醒
    private SupportState alarmV2;//第2版的闹钟；
    private SupportState distanceCalorieAlgorithm;//第2版的路程/卡路里算法
    private SupportState countdown;//倒计时
    private SupportState bloodPressureDynamic;//血压动态调整
    private SupportState screenBrightness;//屏幕亮度调节
    private SupportState heartRateFunction;//心率检测
    private SupportState sportModeFunction;//运动模式
    private SupportState nightWristTurn;//夜间转腕
    private SupportState hidFunction;//HID功能
    private SupportState screenStyle; // 屏幕样式功能
    private SupportState breathRateFunction;// 呼吸率
    private SupportState hrvFunction; // HRV
    private SupportState screenOnDuration;// 点亮时长
    private SupportState preciseSleep;// 精准睡眠
    private SupportState ecgFunction;// ECG

    /**
     * 0 stands for "not known yet". setDataDays and getDataDays both turn it into 3, so the field
     * holds 0 only before either has been called.
     */
    private int dataDays = 0;//手表存储的数据天数
    /**
     * Stored exactly as set; this class does not relate it to pushTotalLength.
     */
    private int firstPartLength = 0;//信息推送第一部分的长度

    /**
     * Starts at 4 rather than 0, so reading the total push length returns 4 even if no value was
     * ever set.
     */
    private int pushTotalLength = 4;// 信息推送总共的长度
    /**
     * Unlike dataDays, motionModeDays and sleepDays keep 0 when they are unset or set to 0, and
     * their getters return it unchanged.
     */
    private int motionModeDays = 0; // 运动模式支持天数

    private int sleepDays = 0;// 能支持存储的睡眠天数


    private SupportState multiSportMode;// 多运动模式
    /**
     * Stays 0 until setProtocolVersion runs; no default is substituted.
     */
    private int protocolVersion = 0; // 协议版本



    public FunctionSupport() {
        //默认为不支持
        bloodPressureDetect = SupportState.UNSUPPORT;
        drinkDetect = SupportState.UNSUPPORT;
        sedentaryReminder = SupportState.UNSUPPORT;
        heartRateWarning = SupportState.UNSUPPORT;
        wechatSport = SupportState.UNSUPPORT;
        shakePhoto = SupportState.UNSUPPORT;
        fatigueDetect = SupportState.UNSUPPORT;
        bloodOxygenDetect = SupportState.UNSUPPORT;
        sportReminder = SupportState.UNSUPPORT;
        apneaReminder = SupportState.UNSUPPORT;
        femaleReminder = SupportState.UNSUPPORT;
        alarmV2 = SupportState.UNSUPPORT;
        distanceCalorieAlgorithm = SupportState.UNSUPPORT;
        countdown = SupportState.UNSUPPORT;
        bloodPressureDynamic = SupportState.UNSUPPORT;
        screenBrightness = SupportState.UNSUPPORT;
        // Heart rate is the single exception and starts as SUPPORT. A device that never sends this
        // flag is therefore treated as supporting heart rate.
        heartRateFunction = SupportState.SUPPORT;
        sportModeFunction = SupportState.UNSUPPORT;
        nightWristTurn = SupportState.UNSUPPORT;
        hidFunction = SupportState.UNSUPPORT;
        screenStyle = SupportState.UNSUPPORT;
        breathRateFunction = SupportState.UNSUPPORT;
        hrvFunction = SupportState.UNSUPPORT;
        screenOnDuration = SupportState.UNSUPPORT;
        preciseSleep = SupportState.UNSUPPORT;
        ecgFunction = SupportState.UNSUPPORT;
        // multiSportMode is declared after the numeric fields but is defaulted here with the other
        // flags, so it is never null on a fresh instance.
        multiSportMode = SupportState.UNSUPPORT;
    }

    public SupportState getBreathRateFunction() {
        return breathRateFunction;
    }

    public void setPreciseSleep(SupportState preciseSleep) {
        this.preciseSleep = preciseSleep;
    }

    public SupportState getHrvFunction() {
        return hrvFunction;
    }

    public SupportState getApneaReminder() {
        return apneaReminder;
    }

    public SupportState getScreenOnDuration() {
        return screenOnDuration;
    }

    public SupportState getEcgFunction() {
        return ecgFunction;
    }

    public SupportState getPreciseSleep() {
        return preciseSleep;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }

    public SupportState getMultiSportMode() {
        return multiSportMode;
    }

    public void setFirstPartLength(int firstPartLength) {
        this.firstPartLength = firstPartLength;
    }

    public void setMultiSportMode(SupportState multiSportMode) {
        this.multiSportMode = multiSportMode;
    }

    public int getFirstPartLength() {
        return firstPartLength;
    }

    public void setPushTotalLength(int pushTotalLength) {
        this.pushTotalLength = pushTotalLength;
    }

    /**
     * Overwrites the SUPPORT default. Passing UNSUPPORT is the only way to mark heart rate as
     * missing.
     */
    public void setHeartRateFunction(SupportState heartRateFunction) {
        this.heartRateFunction = heartRateFunction;
    }

    public int getPushTotalLength() {
        return pushTotalLength;
    }

    public void setDataDays(int dataDays) {
        // Maps 0 to 3 on the way in: setDataDays(0) stores 3 and setDataDays(7) stores 7. Negative
        // values pass through unchanged.
        this.dataDays = dataDays == 0 ? 3 : dataDays;
    }

    public void setBloodPressureDynamic(SupportState bloodPressureDynamic) {
        this.bloodPressureDynamic = bloodPressureDynamic;
    }

    public SupportState getHeartRateFunction() {
        return heartRateFunction;
    }

    public void setMotionModeDays(int motionModeDays) {
        this.motionModeDays = motionModeDays;
    }

    public void setAlarmV2(SupportState alarmV2) {
        this.alarmV2 = alarmV2;
    }

    public SupportState getBloodPressureDynamic() {
        return bloodPressureDynamic;
    }

    public void setSleepDays(int sleepDays) {
        this.sleepDays = sleepDays;
    }

    public void setCountdown(SupportState countdown) {
        this.countdown = countdown;
    }

    public SupportState getAlarmV2() {
        return alarmV2;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setBloodPressureDetect(SupportState bloodPressureDetect) {
        this.bloodPressureDetect = bloodPressureDetect;
    }

    public int getDataDays() {
        // Also covers the field's initial 0 when the setter was never called. It writes 3 back
        // into the field, so the first read changes the object's state.
        if (dataDays == 0) {
            dataDays = 3;//默认为3天
        }
        return dataDays;
    }

    public void setDrinkDetect(SupportState drinkDetect) {
        this.drinkDetect = drinkDetect;
    }

    public SupportState getCountdown() {
        return countdown;
    }

    public void setSedentaryReminder(SupportState sedentaryReminder) {
        this.sedentaryReminder = sedentaryReminder;
    }

    public SupportState getBloodPressureDetect() {
        return bloodPressureDetect;
    }

    public void setHeartRateWarning(SupportState heartRateWarning) {
        this.heartRateWarning = heartRateWarning;
    }

    public SupportState getDrinkDetect() {
        return drinkDetect;
    }

    public void setWechatSport(SupportState wechatSport) {
        this.wechatSport = wechatSport;
    }

    public SupportState getSedentaryReminder() {
        return sedentaryReminder;
    }

    public void setShakePhoto(SupportState shakePhoto) {
        this.shakePhoto = shakePhoto;
    }

    public SupportState getHeartRateWarning() {
        return heartRateWarning;
    }

    public void setFatigueDetect(SupportState fatigueDetect) {
        this.fatigueDetect = fatigueDetect;
    }

    public SupportState getWechatSport() {
        return wechatSport;
    }

    public void setBloodOxygenDetect(SupportState bloodOxygenDetect) {
        this.bloodOxygenDetect = bloodOxygenDetect;
    }

    public SupportState getShakePhoto() {
        return shakePhoto;
    }

    public void setSportReminder(SupportState sportReminder) {
        this.sportReminder = sportReminder;
    }

    public SupportState getFatigueDetect() {
        return fatigueDetect;
    }

    public void setFemaleReminder(SupportState femaleReminder) {
        this.femaleReminder = femaleReminder;
    }

    public SupportState getBloodOxygenDetect() {
        return bloodOxygenDetect;
    }

    public void setDistanceCalorieAlgorithm(SupportState distanceCalorieAlgorithm) {
        this.distanceCalorieAlgorithm = distanceCalorieAlgorithm;
    }

    public SupportState getSportReminder() {
        return sportReminder;
    }

    public void setScreenBrightness(SupportState screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public SupportState getFemaleReminder() {
        return femaleReminder;
    }

    public void setSportModeFunction(SupportState sportModeFunction) {
        this.sportModeFunction = sportModeFunction;
    }

    public SupportState getDistanceCalorieAlgorithm() {
        return distanceCalorieAlgorithm;
    }

    public void setNightWristTurn(SupportState nightWristTurn) {
        this.nightWristTurn = nightWristTurn;
    }

    public SupportState getScreenBrightness() {
        return screenBrightness;
    }

    public void setHidFunction(SupportState hidFunction) {
        this.hidFunction = hidFunction;
    }

    public SupportState getSportModeFunction() {
        return sportModeFunction;
    }

    public void setScreenStyle(SupportState screenStyle) {
        this.screenStyle = screenStyle;
    }

    public int getMotionModeDays() {
        return motionModeDays;
    }

    public void setBreathRateFunction(SupportState breathRateFunction) {
        this.breathRateFunction = breathRateFunction;
    }

    public SupportState getNightWristTurn() {
        return nightWristTurn;
    }

    public void setHrvFunction(SupportState hrvFunction) {
        this.hrvFunction = hrvFunction;
    }

    public SupportState getHidFunction() {
        return hidFunction;
    }

    public void setApneaReminder(SupportState apneaReminder) {
        this.apneaReminder = apneaReminder;
    }

    public SupportState getScreenStyle() {
        return screenStyle;
    }

    public void setScreenOnDuration(SupportState screenOnDuration) {
        this.screenOnDuration = screenOnDuration;
    }

    public int getSleepDays() {
        return sleepDays;
    }

    public void setEcgFunction(SupportState ecgFunction) {
        this.ecgFunction = ecgFunction;
    }

    @Override
    public String toString() {
        // Labels are in Chinese, and entries are separated by a mix of ASCII and full-width
        // commas. Data days is read through getDataDays, so printing an instance whose value was
        // never set stores 3 in the field. sportReminder and sleepDays are not part of the output,
        // and the order differs from the declaration order.
        return "功能列表{" +
                "血压检测=" + bloodPressureDetect +
                ", 饮酒检测=" + drinkDetect +
                ", 久坐提醒=" + sedentaryReminder +
                ", 心率警告=" + heartRateWarning +
                ", 微信运动=" + wechatSport +
                ", 摇一摇拍照=" + shakePhoto +
                ", 疲劳度检测=" + fatigueDetect +
                ", 夜间转腕=" + nightWristTurn +
                ", 血氧检测=" + bloodOxygenDetect +
                ", 女性提醒=" + femaleReminder +
                ", 第2版本的路程/卡路里算法=" + distanceCalorieAlgorithm +
                ", 血压动态调整=" + bloodPressureDynamic +
                ", 倒计时=" + countdown +
                ", 手表存储的数据天数=" + getDataDays() +
                ", 第二版的闹钟=" + alarmV2 +
                ", 屏幕亮度调节=" + screenBrightness +
                ", 信息推送第一部分的长度=" + firstPartLength +
                ", 信息推送总共的长度=" + pushTotalLength +
                ", 心率功能=" + heartRateFunction +
                ", 运动模式功能=" + sportModeFunction +
                ", 运动模式功能【天数】=" + motionModeDays +
                ", HID功能=" + hidFunction +
                "，屏幕样式功能=" + screenStyle +
                "，呼吸率功能=" + breathRateFunction +
                "，HRV功能=" + hrvFunction +
                "，血氧呼吸暂停提醒=" + apneaReminder +
                "，亮屏时长=" + screenOnDuration +
                "，精准睡眠=" + preciseSleep +
                "，ECG=" + ecgFunction +
                "，多运动模式=" + multiSportMode +
                "，协议版本=" + protocolVersion +
                '}';
    }

}
