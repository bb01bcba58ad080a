/*
 * Holds a page of bookings as a list of RecordsBean, each carrying a booking's type and status as
 * ints and its time, department picture, title and address as strings. Neither class has setters,
 * so values arrive only by field-level filling.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

/**
 * One page of bookings.
 */
public class ResultAppointmentBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Each getter returns its field as stored; strings read null and ints read 0 when absent.
     */
    public static class RecordsBean {
        private int bookingType;
        private String bookingTime;
        private int bookingStatus;
        private String departmentPic;
        private String title;
        private String address;

        public int getBookingType() {
            return bookingType;
        }

        public String getBookingTime() {
            return bookingTime;
        }

        public int getBookingStatus() {
            return bookingStatus;
        }

        public String getDepartmentPic() {
            return departmentPic;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }
    }
}
