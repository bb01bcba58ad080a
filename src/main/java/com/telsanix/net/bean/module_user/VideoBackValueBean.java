/*
 * Pairs a video's URL with its time, both kept as strings.
 */
package com.telsanix.net.bean.module_user;

public class VideoBackValueBean {

    private String videoTime;
    private String videoUrl;

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
