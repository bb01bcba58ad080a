/*
 * Holds a start date string, an end date string, an int source and a list of CourseListBean.
 * Nothing checks that the dates parse or that startDate comes before endDate. An unset source
 * reads as 0 and an unset list as null.
 */
package com.telsanix.net.bean.module_user;

import com.telsanix.net.bean.module_health.CourseListBean;

import java.util.List;

public class TrainingRecordBean {

    private String endDate;
    private int source;
    private String startDate;
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getSource() {
        return source;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}
