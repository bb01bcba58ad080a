/*
 * Pairs two BloodCurrentBean values, leftDesc and rightDesc, with a SleepData object from the
 * imported protocol model package, each stored and returned by reference; WatchBean holds one of
 * these as its sleepData.
 */
package com.telsanix.net.bean.module_hardware;

import com.evmero.protocol.model.data.SleepData;

public class SleepBean{
    private BloodCurrentBean leftDesc;
    private BloodCurrentBean rightDesc;
    private SleepData sleepData;

    public BloodCurrentBean getLeftDesc(){
        return leftDesc;
    }

    public BloodCurrentBean getRightDesc(){
        return rightDesc;
    }

    public SleepData getSleepData(){
        return sleepData;
    }

    public void setLeftDesc(BloodCurrentBean leftDesc){
        this.leftDesc=leftDesc;
    }

    public void setRightDesc(BloodCurrentBean rightDesc){
        this.rightDesc=rightDesc;
    }

    public void setSleepData(SleepData sleepData){
        this.sleepData=sleepData;
    }
}
