/*
 * Carries one blood pressure reading while it is measured: progress and state during the run, then
 * systolic and diastolic values; setters fill it and getters read it back.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.BpState;

/**
 * 血压
 */
public class BpData {


    private int progress;//测量进度

    private BpState status;//血压当前检测状态

    private boolean finished;
    private int highPressure;//高压：收缩压
    private int lowPressure;//低压：舒张压

    /**
     * Builds an empty reading: progress and both pressures start at 0, finished at false and
     * status at null until the setters run.
     */
    public BpData() {

    }

    public BpState getStatus() {
        return status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(BpState status) {
        this.status = status;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getProgress() {
        return progress;
    }


    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    /**
     * Prints status first and leaves out the finished flag.
     */
    @Override
    public String toString() {
        return "BpData{" +
                "status=" + status +
                ", progress=" + progress +
                ", highPressure=" + highPressure +
                ", lowPressure=" + lowPressure +
                '}';
    }
}
