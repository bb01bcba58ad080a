/*
 * Groups a list of WatchCharBean data, a list of CharDataBean chart entries, a SleepBean and a
 * SportBean, with plain getters and setters and no initial values.
 */
package com.telsanix.net.bean.module_hardware;

import java.util.List;

public class WatchBean{
    /**
     * Unlike the lists in UploadWatchBean, these fields start as null, so check each getter's
     * result before use.
     */
    private List<WatchCharBean> data;
    private List<CharDataBean> chartDatas;
    private SleepBean sleepData;
    private SportBean step;

    public List<CharDataBean> getChartDatas(){
        return chartDatas;
    }

    public List<WatchCharBean> getData(){
        return data;
    }

    public SleepBean getSleepData(){
        return sleepData;
    }

    public SportBean getStep(){
        return step;
    }

    public void setChartDatas(List<CharDataBean> chartDatas){
        this.chartDatas=chartDatas;
    }

    public void setData(List<WatchCharBean> data){
        this.data=data;
    }

    public void setSleepData(SleepBean sleepData){
        this.sleepData=sleepData;
    }

    public void setStep(SportBean step){
        this.step=step;
    }
}
