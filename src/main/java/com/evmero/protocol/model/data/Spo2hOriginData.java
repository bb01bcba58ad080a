/*
 * Holds one raw sample of oxygen, heart and related body values, stamped with a date string and a
 * TimeData, plus the total and current packet numbers it came with. It can be built empty and
 * filled by setters, built with only oxygen and the packet numbers, or built with every field at
 * once; date, time and packet numbers have getters, while the other values are exposed only
 * through toString.
 */
package com.evmero.protocol.model.data;

/**
 * 血氧、心率原始数据
 */

public class Spo2hOriginData {

    private String date;//日期
    private TimeData mTime;//时间
    private int heartValue;//心率值

    private int sportValue;//运动值

    private int oxygenValue;//血氧值

    private int apneaResult;//睡眠呼吸暂停测试结果

    private int isHypoxia;//是否低血氧

    private int hypoxiaTime;//低血氧累计时间

    private int hypopnea;//低通气时间


    private int cardiacLoad;//心脏负荷

    private int hRVariation;//心率变异

    private int stepValue;//步数

    private int respirationRate;//呼吸频率

    private int temp1;//温度

    /**
     * allPackNumber and currentPackNumber have getters but no setters, so only a constructor sets
     * them; with the no-argument constructor both stay 0.
     */
    private int allPackNumber;//总包数

    private int currentPackNumber;
    /**
     * Leaves every field at 0 or null; date and mTime then come from setDate and setMTime.
     */
    public Spo2hOriginData() {}

    /**
     * Sets only date, time, oxygen and packet numbers; heart, sport, apnea, hypoxia, load,
     * variation, steps, respiration and temperature stay 0 until their setters run.
     */
    public Spo2hOriginData( String date, TimeData mTime, int oxygenValue, int allPackNumber, int currentPackNumber) {

        this.date = date;
        this.mTime = mTime;
        this.oxygenValue = oxygenValue;
        this.allPackNumber = allPackNumber;
        this.currentPackNumber = currentPackNumber;
    }

    /**
     * Every value after mTime is an int, so the compiler cannot catch a swapped pair; arguments
     * must follow the order heartValue, sportValue, oxygenValue and so on down to
     * currentPackNumber.
     */
    public Spo2hOriginData( String date, TimeData mTime, int heartValue, int sportValue, int oxygenValue ,
                            int apneaResult, int isHypoxia, int hypoxiaTime, int hypopnea, int cardiacLoad
    ,int hRVariation, int stepValue, int respirationRate, int temp1,  int allPackNumber, int currentPackNumber) {

        this.date = date;
        this.mTime = mTime;
        this.heartValue = heartValue;
        this.sportValue = sportValue;
        this.oxygenValue = oxygenValue;
        this.apneaResult = apneaResult;
        this.isHypoxia = isHypoxia;
        this.hypoxiaTime = hypoxiaTime;
        this.hypopnea = hypopnea;
        this.cardiacLoad = cardiacLoad;
        this.hRVariation = hRVariation;
        this.stepValue = stepValue;
        this.respirationRate = respirationRate;
        this.temp1 = temp1;
        this.allPackNumber = allPackNumber;
        this.currentPackNumber = currentPackNumber;
    }

    public String getDate() {
        return date;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public void setMTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeData getMTime() {
        return mTime;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public int getAllPackNumber() {
        return allPackNumber;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }

    public int getCurrentPackNumber() {
        return currentPackNumber;
    }


    public void setApneaResult(int apneaResult) {
        this.apneaResult = apneaResult;
    }

    /**
     * Named setHypoxia but writes isHypoxia, which is an int flag, not a boolean.
     */
    public void setHypoxia(int isHypoxia) {
        this.isHypoxia = isHypoxia;
    }

    public void setHypoxiaTime(int hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public void setHypopnea(int hypopnea) {
        this.hypopnea = hypopnea;
    }

    public void setCardiacLoad(int cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public void setHRVariation(int hRVariation) {
        this.hRVariation = hRVariation;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setRespirationRate(int respirationRate) {
        this.respirationRate = respirationRate;
    }

    public void setTemp1(int temp1) {
        this.temp1 = temp1;
    }

    /**
     * Prints the packet numbers before the date, then every measured value, including those no
     * getter exposes.
     */
    @Override
    public String toString() {
        return "Spo2hOriginData{" +
                "allPackNumner='" + allPackNumber + "'" +
                "currentPackNumber='" + currentPackNumber + "'" +
                "date='" + date + '\'' +
                ", mTime=" + mTime +
                ", heartValue=" + heartValue +
                ", sportValue=" + sportValue +
                ", oxygenValue=" + oxygenValue +
                ", apneaResult=" + apneaResult +
                ", isHypoxia=" + isHypoxia +
                ", hypoxiaTime=" + hypoxiaTime +
                ", hypopnea=" + hypopnea +
                ", cardiacLoad=" + cardiacLoad +
                ", hRVariation=" + hRVariation +
                ", stepValue=" + stepValue +
                ", respirationRate=" + respirationRate +
                ", temp1=" + temp1 +
                '}';
    }
}
