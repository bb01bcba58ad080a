/*
 * Plain data holder for a payment: a pay channel string and a pay info string, both set and read
 * through accessors.
 */
package com.telsanix.health.common.bean;

public  class OrderPayBean {
    private String payChanel;
    private String payInfo;

    public String getPayChanel() {
        return payChanel;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayChanel(String payChanel) {
        this.payChanel = payChanel;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
