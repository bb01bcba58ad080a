/*
 * Wraps one list of VideoBackValueBean entries; getRecords returns null until setRecords is
 * called.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

public class VideoBackBean {
    private List<VideoBackValueBean> records;

    public List<VideoBackValueBean> getRecords() {
        return records;
    }

    public void setRecords(List<VideoBackValueBean> records) {
        this.records = records;
    }
}
