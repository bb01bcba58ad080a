/*
 * Groups a date string with a list of ListBean entries. Each entry carries display strings, an id,
 * a type, counters, a title-row flag and an optional LiveInfoBean. All of it is set and read
 * through plain accessors with no validation, so every String and object field, and the list
 * itself, may be null and every int may be 0 when the source omits it.
 */
package com.telsanix.net.bean.module_user;

import com.telsanix.net.bean.module_health.LiveInfoBean;

import java.util.List;

public class TaskRecordsBean {

    private String date;
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built without an outer TaskRecordsBean, and each entry
     * keeps its own date apart from the outer one.
     */
    public static class ListBean {

        private int id;
        private String cover;
        private String title;
        private String subTitle;
        private String timePeriod;
        private String address;
        private String date;
        /**
         * The getter isTitleType and setter setTitleType make bean tools see a property named
         * "titleType"; it is false unless set.
         */
        private boolean isTitleType;
        private int completionStatus;
        /**
         * total and completedTotal are stored separately, and nothing keeps completedTotal at or
         * below total. A caller dividing them must guard total == 0, because int division by zero
         * throws ArithmeticException, and must widen first, since 3 / 5 in int arithmetic gives 0.
         */
        private int total;
        private int completedTotal;
        private String buttonText;
        private int type;
        /**
         * Kept as a raw String; nothing here parses it or checks its format.
         */
        private String color;
        private String url;
        private String tag;

        /**
         * Taken from module_health, and null unless setLiveInfo is called.
         */
        private LiveInfoBean liveInfo;

        public String getAddress() {
            return address;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getColor() {
            return color;
        }

        public int getCompletedTotal() {
            return completedTotal;
        }

        public int getCompletionStatus() {
            return completionStatus;
        }

        public String getCover() {
            return cover;
        }

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public LiveInfoBean getLiveInfo() {
            return liveInfo;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTag() {
            return tag;
        }

        public String getTimePeriod() {
            return timePeriod;
        }

        public String getTitle() {
            return title;
        }

        public int getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isTitleType() {
            return isTitleType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setCompletedTotal(int completedTotal) {
            this.completedTotal = completedTotal;
        }

        public void setCompletionStatus(int completionStatus) {
            this.completionStatus = completionStatus;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLiveInfo(LiveInfoBean liveInfo) {
            this.liveInfo = liveInfo;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTimePeriod(String timePeriod) {
            this.timePeriod = timePeriod;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleType(boolean titleType) {
            isTitleType = titleType;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
