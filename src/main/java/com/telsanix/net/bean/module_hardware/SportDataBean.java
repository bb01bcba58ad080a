/*
 * Holds one activity entry with date and dateTime strings and int sportValue and stepValue;
 * UploadWatchBean collects these in its steps list.
 */
package com.telsanix.net.bean.module_hardware;

public class SportDataBean{
    private String date;
    private String dateTime;
    private int sportValue;
    private int stepValue;

    /**
     * Keeps every default so the fields can be filled one setter at a time.
     */
    public SportDataBean(){

    }

    /**
     * Copies the four arguments straight into the fields in the order date, dateTime, sportValue,
     * stepValue.
     */
    public SportDataBean(String date, String dateTime, int sportValue, int stepValue){
        this.date=date;
        this.dateTime=dateTime;
        this.sportValue=sportValue;
        this.stepValue=stepValue;
    }

    public String getDate(){
        return date;
    }

    public String getDateTime(){
        return dateTime;
    }

    public int getSportValue(){
        return sportValue;
    }

    public int getStepValue(){
        return stepValue;
    }

    public void setDate(String date){
        this.date=date;
    }

    public void setDateTime(String dateTime){
        this.dateTime=dateTime;
    }

    public void setSportValue(int sportValue){
        this.sportValue=sportValue;
    }

    public void setStepValue(int stepValue){
        this.stepValue=stepValue;
    }
}
