/*
 * Carries one description record made of strings and ints. It implements Serializable, so it can
 * be written as an element of a DiseaseTypeBean list or on its own. Every field has a matching
 * getter and setter, and no field is transient.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;

public class DiseaseDescBean implements Serializable {

    /**
     * atime and aTime are two separate fields. getAtime and setAtime use this one, getaTime and
     * setaTime use aTime, and setting one leaves the other unchanged.
     */
    private String atime;
    private String content;
    /**
     * Same split as atime: getCtime and setCtime use ctime, while getcTime and setcTime use cTime.
     */
    private String ctime;
    /**
     * flag, id and typeId are ints, and each is 0 when not set.
     */
    private int flag;
    private int id;
    private String part;
    private String partName;
    private String remind;
    private int typeId;
    private String aTime;
    private String cTime;

    public String getAtime() {
        return atime;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public int getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public String getPart() {
        return part;
    }

    public String getPartName() {
        return partName;
    }

    public String getRemind() {
        return remind;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getaTime() {
        return aTime;
    }

    public String getcTime() {
        return cTime;
    }

    public void setAtime(String atime) {
        this.atime = atime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setaTime(String aTime) {
        this.aTime = aTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }
}
