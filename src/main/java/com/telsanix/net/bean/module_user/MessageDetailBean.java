/*
 * Wraps a list of reminder records, each a RecordsBean with message text or audio length, sender,
 * send time and an ExtrasBean target. Most fields are read-only; status and isPlaying also have
 * setters, so they are the only row state code can change after the data is filled in.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

/**
 * One page of reminders of one type.
 */
public class MessageDetailBean {

    private List<RecordsBean> records;

    /**
     * Returns the stored list itself, so removing or changing rows changes this bean.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private int status;
        private int msgType;
        private int audioDuration;
        private String contents;
        private String doctorAvtar;
        private String doctorName;
        /**
         * sendTime is a long, so it holds values past the int limit of 2147483647.
         */
        private long sendTime;
        private String title;
        private String pic;
        private ExtrasBean extras;
        /**
         * isPlaying starts false and changes only through setPlaying here.
         */
        private boolean isPlaying;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMsgType() {
            return msgType;
        }

        public int getAudioDuration() {
            return audioDuration;
        }

        public String getContents() {
            return contents;
        }

        public String getDoctorAvtar() {
            return doctorAvtar;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public ExtrasBean getExtras() {
            return extras;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }
    }
}
