/*
 * Has setters and no getters because Gson reads the private fields directly, so the field names
 * become the JSON keys sent to the server.
 */
package com.telsanix.module_health.mvp.model;

/**
 * An online assessment or video-guidance booking; AssessPresenter sends it as JSON.
 */
public class AssessRequest {

    private String birthday;
    private String appointmentTime;
    private String remark;
    private String doctorId;
    private String patientName;
    private int sex;
    /**
     * orderId and sex are primitives, so they are sent as 0 when never set, while unset strings
     * are left out because Gson skips nulls by default.
     */
    private long orderId;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
