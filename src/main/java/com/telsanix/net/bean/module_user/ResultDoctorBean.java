/*
 * Holds one doctor record as nine private fields, each read and written only through its own
 * getter and setter, with no checks or conversion. It implements Serializable but declares no
 * serialVersionUID, so the JVM derives one from the class shape, and adding, removing or retyping
 * a field makes earlier serialized copies fail to deserialize.
 */
package com.telsanix.net.bean.module_user;

import java.io.Serializable;

public class ResultDoctorBean implements Serializable {

    private String avatar;
    private String doctorId;
    private String doctorName;
    /**
     * A primitive int, so an unset value reads as 0 rather than null, while the String fields
     * around it stay null until set.
     */
    private int evaluationStar;
    private String goodAtDescribe;
    private String identity;
    private String practicePlace;
    private String tag;
    private String workingTime;

    public String getAvatar() {
        return avatar;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getEvaluationStar() {
        return evaluationStar;
    }

    public String getGoodAtDescribe() {
        return goodAtDescribe;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPracticePlace() {
        return practicePlace;
    }

    public String getTag() {
        return tag;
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

    public void setEvaluationStar(int evaluationStar) {
        this.evaluationStar = evaluationStar;
    }

    public void setGoodAtDescribe(String goodAtDescribe) {
        this.goodAtDescribe = goodAtDescribe;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setPracticePlace(String practicePlace) {
        this.practicePlace = practicePlace;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }
}
