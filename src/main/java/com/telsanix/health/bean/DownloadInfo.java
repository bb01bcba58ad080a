/*
 * Holds one video download record that ObjectBox stores and reads back. getStatus and setStatus,
 * together with the start and end setters, are how progress is updated. videoId, title, createTime
 * and definition come only from the five-argument constructor or from ObjectBox, and format,
 * downloadMode and videoCover come only from ObjectBox.
 */
package com.telsanix.health.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;

/**
 * 视频下载记录(ObjectBox 实体，见 DownloadInfoEntity、DownloadInfoCursor)：status 是 CC Downloader
 * 的下载状态，start/end 是已下载与总字节数。字段名即属性名，ObjectBox 按它们读回对象。
 */
@Entity
public class DownloadInfo {
    /**
     * Zero marks a record not yet stored, and ObjectBox assigns the id when the object is first
     * put.
     */
    @Id
    private long id;
    private String videoId;
    private String title;
    private int status;
    private Date createTime;
    private int definition;
    private long start;
    private long end;
    private String format;
    private int downloadMode;
    private String videoCover;

    /**
     * ObjectBox uses this constructor when reading, as MyObjectBox requires through
     * USE_NO_ARG_CONSTRUCTOR.
     */
    public DownloadInfo() {
    }

    /**
     * Leaves start, end and downloadMode at zero, and format and videoCover at null.
     */
    public DownloadInfo(String videoId, String title, int status, Date createTime, int definition) {
        this.videoId = videoId;
        this.title = title;
        this.status = status;
        this.createTime = createTime;
        this.definition = definition;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public String getFormat() {
        return format;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }
}
