/*
 * Holds one recommended video for display; videoId is a string returned as stored, and every field
 * is read-only with no setter.
 */
package com.telsanix.net.bean.module_health;

public class RecommendVideoBean {

    private String cover;
    private String title;
    private String subTitle;
    private String desc;
    private String videoId;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getVideoId() {
        return videoId;
    }
}
