/*
 * Pairs a total count with a list of EvaluateValueBean records; total is set on its own and need
 * not match the list's size.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class EvaluateListBean {

    private int total;
    private List<EvaluateValueBean> records;

    public List<EvaluateValueBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<EvaluateValueBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
