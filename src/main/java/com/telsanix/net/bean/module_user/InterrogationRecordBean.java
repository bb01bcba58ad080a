/*
 * Wraps a list of consultation rows, each a RecordsBean of read-only strings for the visit type,
 * date, time and doctor.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

/**
 * One page of consultation records.
 */
public class InterrogationRecordBean {

    private List<RecordsBean> records;

    /**
     * records is null, not empty, when no list was filled in, so callers must check it before
     * looping.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String type;
        /**
         * date and time are separate strings, not one timestamp.
         */
        private String date;
        private String time;
        private String doctorAvatar;
        private String doctorName;

        public String getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getDoctorAvatar() {
            return doctorAvatar;
        }

        public String getDoctorName() {
            return doctorName;
        }
    }
}
