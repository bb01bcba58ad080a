/*
 * Carries an int booking id, 0 until set, and an order URL string, null until set. Unlike the
 * question beans, it is not Serializable.
 */
package com.telsanix.net.bean.module_health;

public class ResultAppointBean {
    private int bookingId;
    private String orderUrl;

    public int getBookingId() {
        return bookingId;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }
}
