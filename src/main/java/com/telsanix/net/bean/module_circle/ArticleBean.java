/*
 * Holds one column entry as read-only fields. No setter or constructor assigns them, so each
 * getter returns what was filled in reflectively, or null, 0 or false when a key was absent.
 */
package com.telsanix.net.bean.module_circle;

/**
 * A column.
 */
public class ArticleBean {

    private int id;
    private String title;
    private String picture;
    /**
     * A missing flag reads as false, so such an entry is not marked new.
     */
    private boolean tagNew;
    private String projectDescribe;
    private String lecturerName;
    private String lecturerLevel;
    private boolean free;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isTagNew() {
        return tagNew;
    }

    public String getProjectDescribe() {
        return projectDescribe;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public String getLecturerLevel() {
        return lecturerLevel;
    }

    public boolean isFree() {
        return free;
    }
}
