/*
 * Holds the detail of one column for its page: cover, lecturer, sharing and buying data plus the
 * user's follow and buy states, all read-only.
 */
package com.telsanix.net.bean.module_circle;

/**
 * A column's page: followStatus and buyStatus 0 mean not followed, not bought.
 */
public class SpecialCourseIntroBean {

    private String projectName;
    private String projectDescribe;
    private String cover;
    private String lecturerPic;
    private String lecturerName;
    private String lecturerLevel;
    private String lecturerIntroduce;
    private String sharePic;
    private String buyUrl;
    /**
     * visitCount is an int, so a missing key reads as 0 visits.
     */
    private int visitCount;
    /**
     * price is kept as text, not a number, so any arithmetic needs parsing first.
     */
    private String price;
    private int channel;
    /**
     * A missing followStatus or buyStatus also reads as 0, the same as not followed or not bought,
     * so absence and a real 0 cannot be told apart.
     */
    private int followStatus;
    private int buyStatus;

    public String getProjectName() {
        return projectName;
    }

    public String getProjectDescribe() {
        return projectDescribe;
    }

    public String getCover() {
        return cover;
    }

    public String getLecturerPic() {
        return lecturerPic;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getLecturerLevel() {
        return lecturerLevel;
    }

    public String getLecturerIntroduce() {
        return lecturerIntroduce;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public String getPrice() {
        return price;
    }

    public int getChannel() {
        return channel;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getBuyStatus() {
        return buyStatus;
    }
}
