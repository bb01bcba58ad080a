package com.telsanix.module_health.mvp.model;

/**
 * One titled row of a doctor's profile (good at, honours, introduction).
 */
public class DoctorInfoBean {

    private String title;
    private String desc;

    public DoctorInfoBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
