/*
 * Holds six String values: doctorImg, doctorName, roomId, viewerName, viewerToken and userId. It
 * is Serializable with no transient fields, so every value, viewerToken included, is written when
 * the object is serialized.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;

public class LiveInfoBean implements Serializable{

    private String doctorImg;
    private String doctorName;
    private String roomId;
    private String viewerName;
    /**
     * Stored and returned unchanged; no accessor here checks, trims or masks it.
     */
    private String viewerToken;
    /**
     * userId is a String here, not an int.
     */
    private String userId;

    public String getDoctorImg() {
        return doctorImg;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public String getViewerToken() {
        return viewerToken;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public void setViewerToken(String viewerToken) {
        this.viewerToken = viewerToken;
    }
}
