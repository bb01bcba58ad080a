/*
 * Holds a profile as strings and ints behind getters and setters. Three getters,
 * getGoodAtDescribe, getHonor and getIntroduce, turn a null field into an empty string, while
 * every other String getter returns its field as stored, null included.
 */
package com.telsanix.net.bean.module_health;

public class DoctorDetailInfoBean {

    private String doctorId;
    private String doctorName;
    private String avatar;
    /**
     * serviceNum, rate and servicePeopleNum are ints and read as 0 when never set.
     */
    private int serviceNum;
    private String grade;
    /**
     * An int with no range check in either accessor.
     */
    private int rate;
    private int servicePeopleNum;
    private String goodAtDescribe;
    private String honor;
    private String userStatus;
    private String workingTime;
    private String introduce;
    private String practicePlace;

    public String getAvatar() {
        return avatar;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getGoodAtDescribe() {
        // Example: before setGoodAtDescribe runs, or after setGoodAtDescribe(null), this returns
        // "" rather than null, and the field itself still holds null.
        return goodAtDescribe == null ? "" : goodAtDescribe;
    }

    public String getGrade() {
        return grade;
    }

    public String getHonor() {
        // Same null-to-empty rule as getGoodAtDescribe, so getHonor never returns null.
        return honor == null ? "" : honor;
    }

    public String getIntroduce() {
        // Also maps null to "", unlike getGrade or getPracticePlace, which can return null.
        return introduce == null ? "" : introduce;
    }

    public String getPracticePlace() {
        // No null guard here, so a caller that needs text must handle null itself.
        return practicePlace;
    }

    public int getRate() {
        return rate;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public int getServicePeopleNum() {
        return servicePeopleNum;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setGoodAtDescribe(String goodAtDescribe) {
        this.goodAtDescribe = goodAtDescribe;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setPracticePlace(String practicePlace) {
        this.practicePlace = practicePlace;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setServicePeopleNum(int servicePeopleNum) {
        this.servicePeopleNum = servicePeopleNum;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

}
