/*
 * Stores one reading as date and dateTime strings plus int ecgCount, ppgCount and rateValue;
 * UploadWatchBean collects these in its heartRates list.
 */
package com.telsanix.net.bean.module_hardware;

public class RateData{
    private String date;
    private String dateTime;
    private int ecgCount;
    private int ppgCount;
    private int rateValue;

    /**
     * Leaves the strings null and the counts 0, so the object can be filled field by field through
     * the setters.
     */
    public RateData(){

    }

    /**
     * Assigns all five fields in one call and checks none of the arguments.
     */
    public RateData(String date, String dateTime, int ecgCount, int ppgCount, int rateValue){
        this.date=date;
        this.dateTime=dateTime;
        this.ecgCount=ecgCount;
        this.ppgCount=ppgCount;
        this.rateValue=rateValue;
    }

    public String getDate(){
        return date;
    }

    public String getDateTime(){
        return dateTime;
    }

    public int getEcgCount(){
        return ecgCount;
    }

    public int getPpgCount(){
        return ppgCount;
    }

    public int getRateValue(){
        return rateValue;
    }

    public void setDate(String date){
        this.date=date;
    }

    public void setDateTime(String dateTime){
        this.dateTime=dateTime;
    }

    public void setEcgCount(int ecgCount){
        this.ecgCount=ecgCount;
    }

    public void setPpgCount(int ppgCount){
        this.ppgCount=ppgCount;
    }

    public void setRateValue(int rateValue){
        this.rateValue=rateValue;
    }
}
