/*
 * Gathers four lists of readings into one object: BpData blood pressures, RateData heart rates,
 * SleepDataBean sleeps and SportDataBean steps.
 */
package com.telsanix.net.bean.module_hardware;

import com.evmero.protocol.model.data.BpData;

import java.util.ArrayList;
import java.util.List;

public class UploadWatchBean {
    /**
     * Each list starts as an empty ArrayList, so a fresh object returns non-null lists that
     * callers can add to directly through the getters.
     */
    private List<BpData> bloodPressures = new ArrayList<>();
    private List<RateData> heartRates = new ArrayList<>();
    private List<SleepDataBean> sleeps = new ArrayList<>();
    private List<SportDataBean> steps = new ArrayList<>();

    public List<BpData> getBloodPressures() {
        return bloodPressures;
    }

    public List<RateData> getHeartRates() {
        return heartRates;
    }

    public List<SleepDataBean> getSleeps() {
        return sleeps;
    }

    public List<SportDataBean> getSteps() {
        return steps;
    }

    /**
     * Replaces the whole list reference; passing null makes the matching getter return null
     * afterwards.
     */
    public void setBloodPressures(List<BpData> bloodPressures) {
        this.bloodPressures = bloodPressures;
    }

    public void setHeartRates(List<RateData> heartRates) {
        this.heartRates = heartRates;
    }

    public void setSleeps(List<SleepDataBean> sleeps) {
        this.sleeps = sleeps;
    }

    public void setSteps(List<SportDataBean> steps) {
        this.steps = steps;
    }
}
