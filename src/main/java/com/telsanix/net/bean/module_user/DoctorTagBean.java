/*
 * Holds one tag entry with an id, a star level and a list of tag names, as plain fields with
 * getters and setters and no logic.
 */
package com.telsanix.net.bean.module_user;

import java.util.List;

public class DoctorTagBean {

    /**
     * tagId : 1
     * tagName : ["大人"]
     * starLevel : 5
     */

    private long tagId;
    /**
     * Plain int with no range check, so any value passed to setStarLevel is kept.
     */
    private int starLevel;
    /**
     * Holds a list despite the singular name; it is null until set.
     */
    private List<String> tagName;

    public long getTagId() {
        return tagId;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public List<String> getTagName() {
        return tagName;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setTagName(List<String> tagName) {
        this.tagName = tagName;
    }
}
