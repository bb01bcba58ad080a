/*
 * Holds a task's detail: a task id, completion counts and status, a VideoBean and a
 * ServiceDetailBean, all behind getters and setters. VideoBean is Serializable, carries question
 * and goods-service lists, and nests its own VideoGoodsServicesBean class. ServiceDetailBean
 * groups twelve String fields. The outer class and ServiceDetailBean do not implement
 * Serializable, so only VideoBean and its nested class can be serialized on their own.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;
import java.util.List;

public class HealthDetailBean {

    /**
     * taskId, completionStatus, completedTotal and total are ints that default to 0; nothing here
     * ties completedTotal to total.
     */
    private int taskId;
    private int completionStatus;
    private int completedTotal;
    private int total;
    /**
     * Returned by reference and null until setVideo runs, so callers reading its fields must check
     * it.
     */
    private VideoBean video;
    private ServiceDetailBean serviceDetail;

    /**
     * Returns the stored count unchanged; no percentage or remainder is computed from total here.
     */
    public int getCompletedTotal() {
        return completedTotal;
    }

    public int getCompletionStatus() {
        return completionStatus;
    }

    public ServiceDetailBean getServiceDetail() {
        return serviceDetail;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTotal() {
        return total;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setCompletedTotal(int completedTotal) {
        this.completedTotal = completedTotal;
    }

    public void setCompletionStatus(int completionStatus) {
        this.completionStatus = completionStatus;
    }

    /**
     * Stores the reference without copying, so later changes to the passed ServiceDetailBean show
     * up here.
     */
    public void setServiceDetail(ServiceDetailBean serviceDetail) {
        this.serviceDetail = serviceDetail;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * A static nested class that is Serializable. Serializing it also writes both lists, so the
     * elements held in questions and videoGoodsServices must be serializable at that moment, or
     * writing fails with NotSerializableException.
     */
    public static class VideoBean implements Serializable {

        private String imageUrl;
        private String subTitle;
        private String equipment;
        private String title;
        /**
         * vid is a String and videoId is an int; they are separate fields set through different
         * setters.
         */
        private String vid;
        private String desc;
        private String tip;
        private String mainPoint;
        private String partsImg;
        private String url;
        /**
         * Held as given, and null until setQuestions is called.
         */
        private List<QuestionsBean> questions;
        /**
         * The fully qualified name is needed because inside VideoBean the simple name
         * VideoGoodsServicesBean resolves to the nested class declared below. This list therefore
         * holds the package-level type, not the nested one.
         */
        private List<com.telsanix.net.bean.module_health.VideoGoodsServicesBean> videoGoodsServices;
        private int videoId;

        public String getDesc() {
            return desc;
        }

        public String getEquipment() {
            return equipment;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMainPoint() {
            return mainPoint;
        }

        public String getPartsImg() {
            return partsImg;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTip() {
            return tip;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVid() {
            return vid;
        }

        /**
         * Returns the package-level VideoGoodsServicesBean list, so code expecting
         * HealthDetailBean.VideoBean.VideoGoodsServicesBean elements will not compile against it.
         */
        public List<com.telsanix.net.bean.module_health.VideoGoodsServicesBean> getVideoGoodsServices() {
            return videoGoodsServices;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMainPoint(String mainPoint) {
            this.mainPoint = mainPoint;
        }

        public void setPartsImg(String partsImg) {
            this.partsImg = partsImg;
        }

        /**
         * Replaces the whole list reference rather than adding to the existing list.
         */
        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setVideoGoodsServices(List<com.telsanix.net.bean.module_health.VideoGoodsServicesBean> videoGoodsServices) {
            this.videoGoodsServices = videoGoodsServices;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        /**
         * A separate static type that shares its simple name with the package-level class. It is
         * not the element type of videoGoodsServices, so that list never holds instances of it.
         */
        public static class VideoGoodsServicesBean implements Serializable {

            private String materialBaseId;
            private String url;
            /**
             * id is an int, while materialBaseId and goodsServiceId are Strings; each is set
             * through its own setter.
             */
            private int id;
            private String serviceName;
            private String videoTime;
            private String goodsServiceId;
            /**
             * Serializing this class writes the pics list too, because the field is not transient.
             */
            private List<String> pics;

            public String getGoodsServiceId() {
                return goodsServiceId;
            }

            public int getId() {
                return id;
            }

            public String getMaterialBaseId() {
                return materialBaseId;
            }

            /**
             * Returns the live list, so edits by the caller change this object.
             */
            public List<String> getPics() {
                return pics;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getUrl() {
                return url;
            }

            public String getVideoTime() {
                return videoTime;
            }

            public void setGoodsServiceId(String goodsServiceId) {
                this.goodsServiceId = goodsServiceId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMaterialBaseId(String materialBaseId) {
                this.materialBaseId = materialBaseId;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVideoTime(String videoTime) {
                this.videoTime = videoTime;
            }
        }


    }

    /**
     * Not Serializable, unlike VideoBean; its twelve fields are all Strings with plain accessors.
     */
    public static class ServiceDetailBean {

        private String address;
        /**
         * latitude and longitude are kept as Strings, so any numeric use must parse them and
         * handle empty or non-numeric text.
         */
        private String longitude;
        /**
         * date and duration are also plain Strings, and no format is enforced here.
         */
        private String date;
        private String picture;
        private String location;
        private String topic;
        private String service;
        private String latitude;
        private String duration;
        private String doctor;
        /**
         * title and subTitle here are separate from the VideoBean fields of the same names.
         */
        private String title;
        private String subTitle;

        public String getAddress() {
            return address;
        }

        public String getDate() {
            return date;
        }

        public String getDoctor() {
            return doctor;
        }

        public String getDuration() {
            return duration;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLocation() {
            return location;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPicture() {
            return picture;
        }

        public String getService() {
            return service;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic() {
            return topic;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDoctor(String doctor) {
            this.doctor = doctor;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
    }
}
