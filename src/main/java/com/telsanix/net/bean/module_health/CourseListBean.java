/*
 * Describes one row of a training plan's course list and is Serializable, so it can be written
 * with Java serialization.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;

/**
 * A course of a training plan; titleType marks a date header row.
 */
public class CourseListBean implements Serializable {

    private int courseId;
    private int planId;
    private String cover;
    private String title;
    private String time;
    private String date;
    private int type;
    private boolean titleType;

    public int getCourseId() {
        return courseId;
    }

    public int getPlanId() {
        return planId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    /**
     * date, type and titleType are the only fields with setters, so a header row built in code
     * carries just these and leaves courseId and planId at 0 and cover, title and time null.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTitleType() {
        return titleType;
    }

    public void setTitleType(boolean titleType) {
        this.titleType = titleType;
    }
}
