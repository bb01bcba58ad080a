/*
 * Holds one snapshot of a training plan as plain fields with getters and setters and no other
 * logic. It carries user and plan progress numbers, separate completion flags for the plan and the
 * order, two links, a message count, and four nested shapes: service entries, course entries,
 * recommended services and one evaluation tip. Data goes in through the setters and comes out
 * through the getters; nothing is computed, checked or copied on the way. No call order is needed,
 * and any field never set stays null, 0 or false.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

/**
 * Does not implement Serializable, unlike the video beans in the same package, so writing it with
 * ObjectOutputStream fails with NotSerializableException.
 */
public class TrainingPlanBean {

    /**
     * userPortrait : /Upload/Image/20191106/dc028fc7d224ef9feb398457866216cd.jpg
     * planDay : 1
     * process : 9
     * planStatus : 0
     * dayTrainTime : 2019/09/16 计划训练日
     * courseCount : 2
     * completeTimeLength : 0
     * complete : false
     */

    private boolean orderComplete;
    private String userName;
    private String userPortrait;
    /**
     * planDay, process and planStatus are plain ints with no range check: a negative or
     * out-of-range value is kept as given, and an absent value reads as 0, which cannot be told
     * apart from a real 0.
     */
    private int planDay;
    private int process;
    private int planStatus;
    /**
     * Kept as text rather than a date type, so any comparison or date arithmetic needs the caller
     * to parse it first; it is null when unset.
     */
    private String dayTrainTime;
    /**
     * Stored apart from courseList and never checked against it: a bean can report 2 here while
     * courseList is null or holds 5 entries, so code counting courses must choose which source it
     * trusts.
     */
    private int courseCount;
    private int completeTimeLength;
    /**
     * complete and orderComplete are two independent flags; setting one never changes the other,
     * so a reader needing both states must check both.
     */
    private boolean complete;
    /**
     * Each of the three lists is null until its setter runs; the getters hand back that same
     * reference, not an empty list, so callers that iterate must check for null first.
     */
    private List<ServiceListBean> serviceList;
    private List<CourseListBean> courseList;
    /**
     * buyUrl and reportUrl are stored as given, with no format check, and may be null or empty.
     */
    private String buyUrl;
    private String reportUrl;
    private List<RecommendedServiceListBean> recommendedServiceList;
    /**
     * evaluationStatus is an int kept apart from evaluationTip; nothing ties the two, so a status
     * can be set while the tip is null.
     */
    private int evaluationStatus;
    /**
     * Null until set, so calling getEvaluationTip().isShow() on a bean that never received a tip
     * throws NullPointerException.
     */
    private EvaluationTipBean evaluationTip;
    /**
     * Plain int count, 0 when unset; nothing prevents a negative value.
     */
    private int msgNum;

    public int getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(int evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public void setOrderComplete(boolean orderComplete) {
        this.orderComplete = orderComplete;
    }

    public boolean isOrderComplete() {
        return orderComplete;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes the list held
     * by this bean.
     */
    public List<RecommendedServiceListBean> getRecommendedServiceList() {
        return recommendedServiceList;
    }

    public EvaluationTipBean getEvaluationTip() {
        return evaluationTip;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setEvaluationTip(EvaluationTipBean evaluationTip) {
        this.evaluationTip = evaluationTip;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setRecommendedServiceList(List<RecommendedServiceListBean> recommendedServiceList) {
        this.recommendedServiceList = recommendedServiceList;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public int getPlanDay() {
        return planDay;
    }

    public int getProcess() {
        return process;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public String getDayTrainTime() {
        return dayTrainTime;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public int getCompleteTimeLength() {
        return completeTimeLength;
    }

    public boolean isComplete() {
        return complete;
    }

    public List<ServiceListBean> getServiceList() {
        return serviceList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public void setPlanDay(int planDay) {
        this.planDay = planDay;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public void setDayTrainTime(String dayTrainTime) {
        this.dayTrainTime = dayTrainTime;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setCompleteTimeLength(int completeTimeLength) {
        this.completeTimeLength = completeTimeLength;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }


    public void setServiceList(List<ServiceListBean> serviceList) {
        this.serviceList = serviceList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }



    /**
     * Declared static, so an instance can be created on its own, without a surrounding
     * TrainingPlanBean, as tools that build list elements one by one require.
     */
    public static class ServiceListBean {
        /**
         * avatar : /Upload/Image/20191113/2a6f5b5f4a3c79d9ac0cf2aed9a50apg
         * status : 0
         * time : 22
         * bookingTime : 预约设定时间
         */

        private String avatar;
        private String doctorName;
        private String name;
        /**
         * orderId is a long, unlike the int ids in CourseListBean, so values above 2147483647 fit
         * here.
         */
        private long orderId;
        private int status;
        /**
         * time is text, while bookingTime and diffBookTime below are longs; the three are not
         * derived from one another anywhere in this class.
         */
        private String time;
        private int type;
        /**
         * bookingTime and diffBookTime are both longs, and nothing here keeps one consistent with
         * the other; each holds whatever its setter last received, 0 if never set.
         */
        private long bookingTime;
        private long diffBookTime;

        public long getBookingTime() {
            return bookingTime;
        }

        public void setBookingTime(long bookingTime) {
            this.bookingTime = bookingTime;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public long getDiffBookTime() {
            return diffBookTime;
        }

        public void setDiffBookTime(long diffBookTime) {
            this.diffBookTime = diffBookTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }


    }

    /**
     * Static nested holder for one course entry; each carries its own planId, which nothing checks
     * against the plan that owns the list.
     */
    public static class CourseListBean {

        /**
         * time : 2019/09/16 时间 14:00 - 15:00
         */

        private int courseId;
        private int planId;
        private String title;
        /**
         * Free text, not parsed here; any start or end time shown from it must be cut out by the
         * caller.
         */
        private String time;

        public int getCourseId() {
            return courseId;
        }

        public int getPlanId() {
            return planId;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Static nested holder for one recommended service entry, read only through its getters.
     */
    public static class RecommendedServiceListBean {
        private String url;
        private String image;
        private String name;
        /**
         * price is a String while markingPrice is a double, so comparing them means parsing price,
         * for example "19.9" into 19.9; Double.parseDouble throws NumberFormatException on
         * non-numeric text and NullPointerException on null.
         */
        private String price;
        private int type;
        /**
         * The field is named isActivity, but its accessors are isActivity() and setActivity(),
         * which JavaBeans introspection reads as a property called activity; tools that match by
         * field name see isActivity instead.
         */
        private boolean isActivity;
        private double markingPrice;

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getType() {
            return type;
        }

        public boolean isActivity() {
            return isActivity;
        }

        public double getMarkingPrice() {
            return markingPrice;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The parameter name differs from the field name, which is why no this. prefix is needed.
         */
        public void setActivity(boolean activity) {
            isActivity = activity;
        }

        public void setMarkingPrice(double markingPrice) {
            this.markingPrice = markingPrice;
        }
    }

    /**
     * Static nested holder for the one tip attached to the plan; every field is null, 0 or false
     * until set.
     */
    public static class EvaluationTipBean {
        /**
         * "evaluationTip":{  // 待测评训练小贴士
         *    "tipId":1111,
         *    "message":"您的测评报告已经出来了哦，快去收取吧!",
         *    "type":3,// 1.基础评估  2.干预动作评估  3.测评报告  4.综合测评
         *    "url":"https://xxxx",  //type != 3时，跳转链接为空
         *    "show":true  // false 前端不展示
         *    },
         */
        private String tipId;
        private String message;
        private int type;
        /**
         * Stored as given; a null or empty value is kept unchanged, so code opening it must check
         * first.
         */
        private String url;
        /**
         * false unless set, so an unset value and an explicit false read the same.
         */
        private boolean show;

        public String getTipId() {
            return tipId;
        }

        public String getMessage() {
            return message;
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

        public void setTipId(String tipId) {
            this.tipId = tipId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
