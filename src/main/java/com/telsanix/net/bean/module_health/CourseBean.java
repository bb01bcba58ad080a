/*
 * Holds course data as plain fields, each with a getter and a setter. No method checks or converts
 * a value, so a field stays null until its setter runs.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class CourseBean {

    private String courseTime;
    /**
     * Read through isPay and written through setPay; it is false when never set.
     */
    private boolean pay;
    private String courseDesc;
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String price;
    private String url;
    private String cover;
    private String courseName;
    /**
     * The list reference is stored and returned as is, so changes made through getItems show up in
     * this object.
     */
    private List<VideoItemsBean> items;

    public String getCourseDesc() {
        return courseDesc;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getCover() {
        return cover;
    }

    public List<VideoItemsBean> getItems() {
        return items;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPay() {
        return pay;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setItems(List<VideoItemsBean> items) {
        this.items = items;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUrl(String url) {
        this.url = url;
    }



}
