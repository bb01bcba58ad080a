/*
 * Pairs a list of string data points with one unit string; the setters keep the passed list
 * itself, not a copy, and accept null.
 */
package com.telsanix.net.bean.module_hardware;

import java.util.List;

public class CharDataXBean{
    private List<String> data;
    private String unit;

    public List<String> getData() {
        return data;
    }

    public String getUnit() {
        return unit;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
