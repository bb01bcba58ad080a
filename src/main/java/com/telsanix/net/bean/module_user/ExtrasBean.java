/*
 * Carries a reminder's target as read-only fields; id is an int that reads 0 when absent, while
 * orderId stays a string.
 */
package com.telsanix.net.bean.module_user;

/**
 * What a reminder points at.
 */
public class ExtrasBean {

    private int id;
    private String type;
    private String url;
    private String orderId;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getOrderId() {
        return orderId;
    }
}
