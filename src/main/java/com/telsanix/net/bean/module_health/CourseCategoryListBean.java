/*
 * Describes one course entry with two int ids, cover, time and title strings, and a list of
 * VideoItemsBean, all held as plain fields behind getters and setters.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class CourseCategoryListBean {

    /**
     * courseId and planId are separate ints, and each is 0 when not set.
     */
    private int courseId;
    private String cover;
    private int planId;
    private String time;
    private String title;
    /**
     * Stored and returned by reference without copying, and null until setVideoList is called.
     */
    private List<VideoItemsBean> videoList;

    public int getCourseId() {
        return courseId;
    }

    public String getCover() {
        return cover;
    }

    public int getPlanId() {
        return planId;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoItemsBean> getVideoList() {
        return videoList;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoList(List<VideoItemsBean> videoList) {
        this.videoList = videoList;
    }

}
