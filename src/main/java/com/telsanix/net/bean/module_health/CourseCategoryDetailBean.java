/*
 * Groups a title, a buy link, two ints and a list of CourseCategoryListBean entries, each reached
 * through a getter and setter with no checks.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class CourseCategoryDetailBean {

    private String buyUrl;
    private String title;
    /**
     * Set independently of courseList; nothing here keeps it equal to the list's size.
     */
    private int count;
    /**
     * A plain int that is 0 by default; this class gives its values no meaning.
     */
    private int type;
    private List<CourseCategoryListBean> courseList;

    public String getBuyUrl() {
        return buyUrl;
    }

    public int getCount() {
        return count;
    }

    public List<CourseCategoryListBean> getCourseList() {
        return courseList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCourseList(List<CourseCategoryListBean> courseList) {
        this.courseList = courseList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
