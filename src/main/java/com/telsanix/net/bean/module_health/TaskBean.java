/*
 * Groups task entries into three parallel lists: activity, life and professional. Every entry uses
 * the same ItemContentBean shape, whatever list it sits in. The lists are separate fields, so an
 * entry's group comes only from which list holds it, not from any value inside the entry. Getters
 * and setters pass references straight through, with no copying, merging or checks.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class TaskBean {
    /**
     * This and the next two lists are independent. Null until set, and an unset group reads as
     * null, not as an empty list.
     */
    private List<ItemContentBean> activity;
    private List<ItemContentBean> life;
    private List<ItemContentBean> professional;

    public List<ItemContentBean> getActivity() {
        return activity;
    }

    public List<ItemContentBean> getLife() {
        return life;
    }

    public List<ItemContentBean> getProfessional() {
        return professional;
    }

    public void setActivity(List<ItemContentBean> activity) {
        this.activity = activity;
    }

    public void setLife(List<ItemContentBean> life) {
        this.life = life;
    }

    public void setProfessional(List<ItemContentBean> professional) {
        this.professional = professional;
    }

    /**
     * One task entry: two progress counts, a status code, display strings, a long service time and
     * an optional nested live-info object. All fields default to 0, false or null until their
     * setters run.
     */
    public static class ItemContentBean {
        /**
         * Holds a completed count, while total holds the overall count. Neither field limits the
         * other. For a ratio such as 3 of 5, compute completedTotal / (double) total, and guard
         * total == 0 to avoid division by zero.
         */
        private int completedTotal;
        /**
         * Int code kept apart from the two counts. Nothing here keeps it in step with
         * completedTotal and total.
         */
        private int completionStatus;
        /**
         * Getter isUpdate and setter setUpdate mean bean introspection names this property update,
         * not isUpdate.
         */
        private boolean isUpdate;
        private int total;
        /**
         * Single object reference, null for entries that never had it set.
         */
        private LiveInfoBean liveInfo;
        private int id;
        private int type;
        private String address;
        private String buttonText;
        /**
         * Kept as raw text. Any parsing into a color value is left to the caller.
         */
        private String color;
        private String cover;
        private String icon;
        /**
         * A long, unlike the other numeric fields here. The class applies no unit or time zone.
         */
        private long serviceTime;
        private String subTitle;
        private String tag;
        private String timePeriod;
        private String title;
        private String url;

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

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public LiveInfoBean getLiveInfo() {
            return liveInfo;
        }

        public long getServiceTime() {
            return serviceTime;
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

        public boolean isUpdate() {
            return isUpdate;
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

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLiveInfo(LiveInfoBean liveInfo) {
            this.liveInfo = liveInfo;
        }

        public void setServiceTime(long serviceTime) {
            this.serviceTime = serviceTime;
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

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
