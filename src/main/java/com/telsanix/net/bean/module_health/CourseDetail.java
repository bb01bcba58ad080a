/*
 * Wraps a single list of CourseDetailValueBean entries, returned and replaced by reference through
 * its getter and setter.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class CourseDetail {

    private List<CourseDetailValueBean> courseList;

    public List<CourseDetailValueBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseDetailValueBean> courseList) {
        this.courseList = courseList;
    }
}
