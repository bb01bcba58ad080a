/*
 * Groups a list of TagsBean, an int completedPercent and a TaskBean behind plain getters and
 * setters.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class MainPageBean {
    private List<TagsBean> tags;
    /**
     * An int set directly; nothing here computes it or bounds it to 0–100.
     */
    private int completedPercent;
    private TaskBean task;

    public int getCompletedPercent() {
        return completedPercent;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public TaskBean getTask() {
        return task;
    }

    public void setCompletedPercent(int completedPercent) {
        this.completedPercent = completedPercent;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }


}
