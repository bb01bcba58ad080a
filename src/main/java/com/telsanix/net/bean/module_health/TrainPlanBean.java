/*
 * Aggregates a training-plan screen: user name and portrait, an alert flag with its name and
 * picture, a message count, an evaluation tip and four lists. The lists hold courses, recommended
 * services, schemes and booked services. Each list uses its own nested bean type, and every nested
 * type shown here implements Serializable, as the outer class does. Java serialization of the full
 * graph also needs each list implementation and element type to be serializable. Getters and
 * setters only store and return references. Nothing is copied, checked or derived from other
 * fields.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;
import java.util.List;

public class TrainPlanBean implements Serializable {

    /**
     * Exposed through isAlert and setAlert, so bean introspection names this property alert.
     * alertName and alertPic are stored separately and are not cleared when the flag is false.
     */
    private boolean isAlert;
    private String alertName;
    private String alertPic;
    private String userName;
    private String userPortrait;
    /**
     * Element type is CourseItemBean, nested in this class. SchemeListBean has its own courseList
     * of a different element type.
     */
    private List<CourseItemBean> courseList;
    /**
     * Single nested object, null until set. Readers should null-check it before calling isShow.
     */
    private EvaluationTipBean evaluationTip;
    private List<RecommendedServiceListBean> recommendedServiceList;
    private List<SchemeListBean> schemeList;
    private List<ServiceListBean> serviceList;
    /**
     * Int count with default 0, so an unset count reads as zero messages.
     */
    private int msgNum;


    public String getAlertName() {
        return alertName;
    }

    public String getAlertPic() {
        return alertPic;
    }

    public List<CourseItemBean> getCourseList() {
        return courseList;
    }

    public EvaluationTipBean getEvaluationTip() {
        return evaluationTip;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public List<RecommendedServiceListBean> getRecommendedServiceList() {
        return recommendedServiceList;
    }

    public List<SchemeListBean> getSchemeList() {
        return schemeList;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public boolean isAlert() {
        return isAlert;
    }

    public void setAlert(boolean alert) {
        isAlert = alert;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    public void setAlertPic(String alertPic) {
        this.alertPic = alertPic;
    }

    public void setCourseList(List<CourseItemBean> courseList) {
        this.courseList = courseList;
    }

    public void setEvaluationTip(EvaluationTipBean evaluationTip) {
        this.evaluationTip = evaluationTip;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setRecommendedServiceList(List<RecommendedServiceListBean> recommendedServiceList) {
        this.recommendedServiceList = recommendedServiceList;
    }

    public void setSchemeList(List<SchemeListBean> schemeList) {
        this.schemeList = schemeList;
    }

    public void setServiceList(List<ServiceListBean> serviceList) {
        this.serviceList = serviceList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    /**
     * One course card. Its count and status are ints, its price is text, and it carries two flags
     * and a list of picture strings.
     */
    public static class CourseItemBean implements Serializable {
        private int count;
        private int id;
        /**
         * The accessors isIsBuy and setIsBuy make bean introspection see a property named isBuy.
         * TrainingCourseDetailBean's isBuy and setBuy give a property named buy, so the same idea
         * has two property names.
         */
        private boolean isBuy;
        private String name;
        /**
         * Price is a String here, while TrainingCourseDetailBean keeps price as a double. Moving a
         * value between them needs parsing or formatting.
         */
        private String price;
        private String salePic;
        private int status;
        /**
         * Same isIs naming pattern as isBuy, exposed through isIsShow and setIsShow.
         */
        private boolean isShow;
        /**
         * Picture strings in list order. Null until set.
         */
        private List<String> pics;

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public boolean isIsBuy() {
            return isBuy;
        }

        public String getName() {
            return name;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getPrice() {
            return price;
        }

        public String getSalePic() {
            return salePic;
        }

        public int getStatus() {
            return status;
        }

        public boolean isIsShow() {
            return isShow;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBuy(boolean isBuy) {
            this.isBuy = isBuy;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSalePic(String salePic) {
            this.salePic = salePic;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIsShow(boolean show) {
            isShow = show;
        }
    }

    /**
     * One recommended service: image, name, remark and link text, an int type code, an activity
     * flag, and two prices kept as strings.
     */
    public static class RecommendedServiceListBean implements Serializable {
        private String image;
        /**
         * setIsActivity names its parameter active but stores it in this field. Introspection sees
         * a property named isActivity.
         */
        private boolean isActivity;
        private String name;
        private String price;
        private String remark;
        private int type;
        private String url;
        /**
         * Text, like price. Comparing the two means parsing both; a string compare would rank
         * "100" below "99".
         */
        private String markingPrice;

        public String getImage() {
            return image;
        }

        public boolean isIsActivity() {
            return isActivity;
        }

        public String getMarkingPrice() {
            return markingPrice;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsActivity(boolean active) {
            isActivity = active;
        }

        public void setMarkingPrice(String markingPrice) {
            this.markingPrice = markingPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Optional tip with a string id, int type, URL, message and its own show flag, which is
     * separate from the outer isAlert.
     */
    public static class EvaluationTipBean implements Serializable {
        private String tipId;
        private int type;
        private String url;
        private String message;
        /**
         * Plain accessors isShow and setShow, so introspection names this property show, unlike
         * CourseItemBean's isShow property.
         */
        private boolean show;

        public String getMessage() {
            return message;
        }

        public String getTipId() {
            return tipId;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShow() {
            return show;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setTipId(String tipId) {
            this.tipId = tipId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * One scheme with a purchase URL, count, plan id, source and type ints, a title and its own
     * course list.
     */
    public static class SchemeListBean implements Serializable {
        private String buyUrl;
        private int count;
        private int planId;
        private int source;
        private String title;
        private int type;
        /**
         * Element type differs from the outer courseList's CourseItemBean. Entries here are not
         * interchangeable with those.
         */
        private List<CourseListBean> courseList;

        public String getBuyUrl() {
            return buyUrl;
        }

        public int getCount() {
            return count;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public int getPlanId() {
            return planId;
        }

        public int getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setBuyUrl(String buyUrl) {
            this.buyUrl = buyUrl;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One booked service. Its two times and order id are longs, it has text for the name, doctor,
     * avatar and time, and its type and status are int codes.
     */
    public static class ServiceListBean implements Serializable {
        private String avatar;
        /**
         * bookingTime and diffBookTime are stored as given. Nothing here derives one from the
         * other or from the clock.
         */
        private long bookingTime;
        private long diffBookTime;
        private String doctorName;
        private String name;
        private int type;
        /**
         * A long, so ids beyond the int range fit. Other ids in this class are ints.
         */
        private long orderId;
        private int status;
        /**
         * A separate time string kept alongside the two long times. No conversion happens between
         * them.
         */
        private String time;

        public String getAvatar() {
            return avatar;
        }

        public long getBookingTime() {
            return bookingTime;
        }

        public long getDiffBookTime() {
            return diffBookTime;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getName() {
            return name;
        }

        public long getOrderId() {
            return orderId;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBookingTime(long bookingTime) {
            this.bookingTime = bookingTime;
        }

        public void setDiffBookTime(long diffBookTime) {
            this.diffBookTime = diffBookTime;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
