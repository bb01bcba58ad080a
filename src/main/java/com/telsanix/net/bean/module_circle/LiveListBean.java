/*
 * Carries one item of a live or column list as read-only fields with getters only; nothing here
 * converts or checks them.
 */
package com.telsanix.net.bean.module_circle;

/**
 * A live broadcast (type 1; status 1 on air) or a column.
 */
public class LiveListBean {

    private int id;
    private String title;
    private String picture;
    private String lecturerName;
    private String lecturerLevel;
    /**
     * A missing type reads as 0, which is not the live value 1, so such an item falls on the
     * column side.
     */
    private int type;
    /**
     * Like type, a missing status reads as 0, not the on-air value 1.
     */
    private int status;
    private String doctorImg;
    private String doctorName;
    /**
     * roomId, userId, viewerToken and viewerName are opaque strings; no getter trims or validates
     * them.
     */
    private String roomId;
    private String userId;
    private String viewerToken;
    private String viewerName;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getLecturerLevel() {
        return lecturerLevel;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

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

    public String getViewerToken() {
        return viewerToken;
    }

    public String getViewerName() {
        return viewerName;
    }
}
