/*
 * Plain mutable holder for one clinic booking: the patient's name, sex and birthday, the booking
 * time, and the department and doctor ids. Each field is null, or 0 for sex, until it is set.
 */
package com.telsanix.module_health.mvp.model;

/**
 * A clinic booking as AppointmentPresenter.submitAppointment sends it.
 */
public class AppointmentForm {

    private String birthday;
    private String bookingTime;
    private String departmentId;
    private String doctorId;
    private String name;
    private int sex;

    public String getBirthday() {
        return birthday;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
