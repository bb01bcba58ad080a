/*
 * Plain data holder that pairs a month number with a list of day strings, read and written through
 * getters and setters.
 */
package com.telsanix.health.common.bean;

import java.util.List;

public  class DayBean {
    List<String> day;
    int month;

    public List<String> getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public void setDay(List<String> day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
