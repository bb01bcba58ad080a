/*
 * Holds a date string with today's step count and a step goal, both ints; WatchBean exposes one
 * through getStep, and this class computes no progress ratio.
 */
package com.telsanix.net.bean.module_hardware;

public class SportBean{
    private int stepsPurpose;
    private String date;
    private int todaySteps;

    public String getDate(){
        return date;
    }

    public int getStepsPurpose(){
        return stepsPurpose;
    }

    public int getTodaySteps(){
        return todaySteps;
    }

    public void setDate(String date){
        this.date=date;
    }

    public void setStepsPurpose(int stepsPurpose){
        this.stepsPurpose=stepsPurpose;
    }

    public void setTodaySteps(int todaySteps){
        this.todaySteps=todaySteps;
    }
}
