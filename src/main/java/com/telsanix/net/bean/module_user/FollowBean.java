/*
 * Holds one follow record as plain int, long and String fields with getters and setters and no
 * logic. Two pairs of fields differ only by letter case and by type: atime (long) and aTime
 * (String), and ctime (long) and cTime (String). Each pair has its own accessors, so filling one
 * never fills the other.
 */
package com.telsanix.net.bean.module_user;

public class FollowBean {
    /**
     * id : 48164996
     * categoryId : 1表示常见病 2表示康复案例
     * buyStatus : 1表示不可购买，2表示可购买
     * followStatus : 临床关注状态，1表示关注，2表示取消关注
     */
    private int id;
    private int categoryId;
    private int buyStatus;
    private int followStatus;
    /**
     * atime is a long read by getAtime(), while aTime further down is a String read by getATime();
     * mixing the two getters up changes the returned type, not just the name.
     */
    private long atime;
    /**
     * count, cusId and flag are plain ints, 0 when unset, with no range check.
     */
    private int count;
    private int cusId;
    private int flag;
    private String aTime;
    /**
     * Same split as atime and aTime: getCtime() returns this long, while getCTime() returns the
     * String cTime below.
     */
    private long ctime;
    private String cTime;

    public long getAtime() {
        return atime;
    }

    public void setAtime(long atime) {
        this.atime = atime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCusId() {
        return cusId;
    }

    public void setCusId(int cusId) {
        this.cusId = cusId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getATime() {
        return aTime;
    }

    public void setATime(String aTime) {
        this.aTime = aTime;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getCTime() {
        return cTime;
    }

    public void setCTime(String cTime) {
        this.cTime = cTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
