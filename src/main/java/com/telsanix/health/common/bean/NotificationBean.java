/*
 * Maps the extra fields of a push notification onto read-only properties. With no setters and no
 * constructor that takes arguments, each getter returns null, or 0 for state, unless the object
 * was filled by reflection, as JSON mappers do. The type field picks the screen to open, and only
 * some of the other fields matter for a given type.
 */
package com.telsanix.health.common.bean;

/**
 * 推送通知的附加字段(JPush notificationExtras 的 JSON)：type 决定点开后跳到哪个页面，其余字段是该页面要的参数
 */
public class NotificationBean {
    private String type;
    private String id;
    private String title;
    private String url;
    private String doctorImg;
    private String doctorName;
    private String roomId;
    private String userId;
    private String passsword;
    private String viewerName;
    private String avatar;
    private String name;
    private String identity;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int state;
    /**
     * Kept as text like the other identifiers, so it is returned exactly as it arrived.
     */
    private String orderId;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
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

    public String getPasssword() {
        return passsword;
    }

    public String getViewerName() {
        return viewerName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getIdentity() {
        return identity;
    }

    public int getState() {
        return state;
    }

    public String getOrderId() {
        return orderId;
    }
}
