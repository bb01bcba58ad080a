/*
 * Holds orders in records; getRecords returns that list, or null if unfilled.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderRecordsBean {

    private List<OrderBean> records;

    public List<OrderBean> getRecords() {
        return records;
    }
}
