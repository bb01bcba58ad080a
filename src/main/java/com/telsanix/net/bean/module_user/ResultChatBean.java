/*
 * Carries one past booking chat: the doctor as a nested ResultDoctorBean, the booking time, a
 * name, a sex code and a birthday, and the image URLs.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

/**
 * A past booking chat: the doctor, the booking and the images sent.
 */
public class ResultChatBean {

    private ResultDoctorBean doctorInfo;
    private String bookingTime;
    private String name;
    private int sex;
    private String birthday;
    /**
     * imageUrls reads null, not empty, when never filled; getImageUrls returns the list itself.
     */
    private List<String> imageUrls;

    public ResultDoctorBean getDoctorInfo() {
        return doctorInfo;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
