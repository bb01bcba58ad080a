/*
 * Carries the message hub reply as two separate lists of nested types, one for task reminders and
 * one for doctor messages. Both nested types are read-only and share messageType and sendTime,
 * fields MsgTaskBean also has with setters, so both kinds of row fit into that single row type.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

/**
 * The message hub: task reminders and doctor messages.
 */
public class MessageRemindBean {

    private List<MessageTaskNumResponseListBean> messageTaskNumResponseList;
    private List<MessageDoctorInfoResponseListBean> messageDoctorInfoResponseList;

    /**
     * Either getter returns null when its list was not filled in, so both lists need a null check
     * before use.
     */
    public List<MessageTaskNumResponseListBean> getMessageTaskNumResponseList() {
        return messageTaskNumResponseList;
    }

    public List<MessageDoctorInfoResponseListBean> getMessageDoctorInfoResponseList() {
        return messageDoctorInfoResponseList;
    }

    /**
     * taskNum is an int count that reads 0 when absent.
     */
    public static class MessageTaskNumResponseListBean {
        private int messageType;
        private String title;
        private String contents;
        private long sendTime;
        private int taskNum;

        public int getMessageType() {
            return messageType;
        }

        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }

        public long getSendTime() {
            return sendTime;
        }

        public int getTaskNum() {
            return taskNum;
        }
    }

    /**
     * bookingId is an int while doctorId, userId and orderId are strings, so a missing bookingId
     * reads as 0 but a missing doctorId reads as null.
     */
    public static class MessageDoctorInfoResponseListBean {
        private int bookingId;
        private String doctorId;
        private String doctorAvtar;
        private String doctorName;
        private int state;
        private long sendTime;
        private int messageType;
        private String userId;
        private String userName;
        private String orderId;
        /**
         * extras is null when the reply has no target object.
         */
        private ExtrasBean extras;

        public int getBookingId() {
            return bookingId;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctorAvtar() {
            return doctorAvtar;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public int getState() {
            return state;
        }

        public long getSendTime() {
            return sendTime;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrderId() {
            return orderId;
        }

        public ExtrasBean getExtras() {
            return extras;
        }
    }
}
