/*
 * Holds blood pressure settings: an adjust state, a detect model, and a systolic and diastolic
 * pair given to the constructor, plus an adjuster progress and an adjuster flag that only setters
 * change. Each field can be overwritten afterward, and toString prints them all.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.AngioAdjustState;
import com.evmero.protocol.model.state.DetectModel;

public class BpSettingData {
    private AngioAdjustState status;
    private DetectModel model;//检测模式
    private int highPressure;//高压：收缩压
    private int lowPressure;//低压：舒张压

    /**
     * Not taken by the constructor, so it reads 0 until setAngioAdjusterProgress runs.
     */
    private int angioAdjusterProgress;

    /**
     * Starts false; setAngioAdjuster is the only code that changes it.
     */
    private boolean isAngioAdjuster;

    /**
     * Progress and the adjuster flag keep their defaults of 0 and false here.
     */
    public BpSettingData(AngioAdjustState status, DetectModel model, int highPressure, int lowPressure) {
        this.status = status;
        this.model = model;
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
    }

    public void setAngioAdjusterProgress(int angioAdjusterProgress) {
        this.angioAdjusterProgress = angioAdjusterProgress;
    }

    public void setModel(DetectModel model) {
        this.model = model;
    }

    public void setStatus(AngioAdjustState status) {
        this.status = status;
    }

    public void setAngioAdjuster(boolean angioAdjuster) {
        isAngioAdjuster = angioAdjuster;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    @Override
    public String toString() {
        return "BpSettingData{" +
                "status=" + status +
                ", model=" + model +
                ", highPressure=" + highPressure +
                ", lowPressure=" + lowPressure +
                ", angioAdjusterProgress=" + angioAdjusterProgress +
                ", isAngioAdjuster=" + isAngioAdjuster +
                '}';
    }
}
