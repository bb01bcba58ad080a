/*
 * Holds the actualPrice and orderSn strings, each with a plain getter and setter and no parsing or
 * checks.
 */
package com.telsanix.net.bean.module_health;

public class CourseListOrderBean {

    private String actualPrice;
    private String orderSn;

    public String getActualPrice() {
        return actualPrice;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

}
