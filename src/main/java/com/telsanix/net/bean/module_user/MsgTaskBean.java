/*
 * Flattens both row kinds of MessageRemindBean into one mutable type, so one list can hold both.
 * Its fields are the union of MessageTaskNumResponseListBean and
 * MessageDoctorInfoResponseListBean, plus itemType and type. Every field has a getter and a
 * setter, so a row is built by copying values in one by one.
 */
package com.telsanix.net.bean.module_user;

/**
 * One row of the message hub: itemType 1 is a task reminder, 2 a doctor message.
 */
public class MsgTaskBean {

    /**
     * itemType is the only field that says which kind a row is; fields of the other kind keep
     * their defaults, so a task row (itemType 1) has bookingId 0 and doctorId null.
     */
    private int itemType;
    /**
     * type is separate from itemType and messageType; setting one does not change the others.
     */
    private int type;
    private String title;
    private String contents;
    private long sendTime;
    private int messageType;
    /**
     * taskNum belongs to task rows; doctor rows leave it at 0.
     */
    private int taskNum;
    private int bookingId;
    private String doctorId;
    private String doctorAvtar;
    private String doctorName;
    private String userId;
    private String userName;
    private String orderId;
    private ExtrasBean extras;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorAvtar() {
        return doctorAvtar;
    }

    public void setDoctorAvtar(String doctorAvtar) {
        this.doctorAvtar = doctorAvtar;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public ExtrasBean getExtras() {
        return extras;
    }

    /**
     * Stores the given object itself, so later changes to it show through this row.
     */
    public void setExtras(ExtrasBean extras) {
        this.extras = extras;
    }
}
