/*
 * Holds one news entry of the circle home with read-only getters.
 */
package com.telsanix.net.bean.module_circle;

import java.util.List;

public class NewsListBean {

    private String picture;
    private String title;
    private String url;
    private int readCount;
    private List<String> tags;

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getReadCount() {
        return readCount;
    }

    /**
     * Returns the stored list itself, so changing it changes this bean; it is null if none was
     * filled in.
     */
    public List<String> getTags() {
        return tags;
    }
}
