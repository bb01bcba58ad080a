/*
 * Holds one page of RecordsBean entries together with the int and boolean paging figures that came
 * with it, plus an orders list. Every field is stored exactly as given: nothing ties current,
 * size, pages or total to each other or to records.size(), so callers must check those relations
 * themselves.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

public class ResultMessageBean {

    private int current;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    /**
     * Both lists are null until their setters run, so callers must test for null before iterating.
     */
    private List<String> orders;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public List<String> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Declared static, so an entry holds no reference to the outer page object and can be created
     * or kept without one.
     */
    public static class RecordsBean {

        private int audioDuration;
        private String contents;
        private String doctorAvtar;
        private String doctorName;
        /**
         * Declared long, unlike the int fields beside it, so values above Integer.MAX_VALUE
         * (2147483647) fit without overflow.
         */
        private long sendTime;
        private String title;
        /**
         * A plain int with no constants defined in this class, so the meaning of each value is
         * fixed elsewhere, and an unset entry reads as 0.
         */
        private int type;
        /**
         * Because the field is named isPlaying and the accessors are isPlaying and setPlaying,
         * bean tools see a property called "playing".
         */
        private boolean isPlaying;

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

        public int getType() {
            return type;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setAudioDuration(int audioDuration) {
            this.audioDuration = audioDuration;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setDoctorAvtar(String doctorAvtar) {
            this.doctorAvtar = doctorAvtar;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        /**
         * The parameter name differs from the field name, so the assignment needs no this.
         * qualifier.
         */
        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
