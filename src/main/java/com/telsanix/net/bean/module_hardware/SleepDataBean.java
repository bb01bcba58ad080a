/*
 * Records one sleep entry as date, dateTime and sleepValue strings together with deepSleepTime,
 * lowSleepTime, sleepUpTime and wakeCount; UploadWatchBean keeps a list of these in sleeps.
 */
package com.telsanix.net.bean.module_hardware;

public class SleepDataBean{
    private String date;
    private String dateTime;
    private String sleepValue;

    /**
     * Only the seven-argument constructor assigns these four fields, and this class has no getters
     * or setters for them.
     */
    private int deepSleepTime;
    private int lowSleepTime;
    private String sleepUpTime;
    private int wakeCount;

    /**
     * Leaves every field at its default, null or 0.
     */
    public SleepDataBean(){

    }

    public SleepDataBean(String date, String dateTime, String sleepValue, int deepSleepTime, int lowSleepTime,
                         String sleepUpTime, int wakeCount){
        this.date=date;
        this.dateTime=dateTime;
        this.sleepValue=sleepValue;
        this.deepSleepTime=deepSleepTime;
        this.lowSleepTime=lowSleepTime;
        this.sleepUpTime=sleepUpTime;
        this.wakeCount=wakeCount;
    }

    public String getDate(){
        return date;
    }

    public String getDateTime(){
        return dateTime;
    }

    public String getSleepValue(){
        return sleepValue;
    }

    public void setDate(String date){
        this.date=date;
    }

    public void setDateTime(String dateTime){
        this.dateTime=dateTime;
    }

    public void setSleepValue(String sleepValue){
        this.sleepValue=sleepValue;
    }
}
