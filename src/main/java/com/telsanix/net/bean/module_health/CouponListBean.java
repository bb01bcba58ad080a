/*
 * Holds one coupon as read-only strings plus an int type; price is text, so "0" and "0.00" are
 * different values.
 */
package com.telsanix.net.bean.module_health;

/**
 * A coupon: price "0" is free; type 1 or 2.
 */
public class CouponListBean {

    private String price;
    private String name;
    private String effectiveTime;
    private int type;

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public int getType() {
        return type;
    }
}
