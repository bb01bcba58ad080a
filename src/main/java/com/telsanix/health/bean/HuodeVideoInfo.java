package com.telsanix.health.bean;

import android.os.Environment;

/**
 * 获得场景(CC)视频：账号 userId 下的视频 videoId，给出它的下载地址、本地保存路径和文件 id
 */
public class HuodeVideoInfo {
    /**
     * The address the videos are fetched from, each under its account; set it with setHost before
     * the first download.
     */
    private static String host = "http://127.0.0.1/";

    private final String videoId;
    private final String userId;

    public static synchronized void setHost(String url) {
        host = url;
    }

    public HuodeVideoInfo(String videoId, String userId) {
        this.videoId = videoId;
        this.userId = userId;
    }

    public String getFileId() {
        return videoId;
    }

    public String getUrl() {
        return host + userId + "/" + videoId + ".mp4";
    }

    public String getSavePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/telsanix/video/" + videoId + ".mp4";
    }
}
