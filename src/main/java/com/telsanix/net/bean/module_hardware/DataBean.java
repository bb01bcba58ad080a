/*
 * Combines a show flag with lists of HealthTaskBean, HealthReport and SumLevelBean entries, plus a
 * PlanScheme cycle and a CompleteBean completion value, all through plain getters and setters. No
 * field is initialised, so every object field and list reads as null, and show reads as false,
 * until its setter runs.
 */
package com.telsanix.net.bean.module_hardware;

import com.telsanix.net.bean.module_health.CompleteBean;

import java.util.List;

public class DataBean{
    private boolean show;
    private List<HealthTaskBean> tasks;
    private PlanScheme cycle;
    private List<HealthReport> reports;
    private List<SumLevelBean> abilities;
    private CompleteBean completePercent;

    public List<SumLevelBean> getAbilities() {
        return abilities;
    }

    public CompleteBean getCompletePercent() {
        return completePercent;
    }

    public PlanScheme getCycle() {
        return cycle;
    }

    public List<HealthReport> getReports() {
        return reports;
    }

    public List<HealthTaskBean> getTasks() {
        return tasks;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getAbilities.
     */
    public void setAbilities(List<SumLevelBean> abilities) {
        this.abilities = abilities;
    }

    public void setCompletePercent(CompleteBean completePercent) {
        this.completePercent = completePercent;
    }

    public void setCycle(PlanScheme cycle) {
        this.cycle = cycle;
    }

    public void setReports(List<HealthReport> reports) {
        this.reports = reports;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTasks(List<HealthTaskBean> tasks) {
        this.tasks = tasks;
    }
}
