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

    public DownloadInfo() {
    }

    public DownloadInfo(String videoId, String title, int status, Date createTime, int definition) {
        this.videoId = videoId;
        this.title = title;
        this.status = status;
        this.createTime = createTime;
        this.definition = definition;
    }

    public long a() {
        return id;
    }

    public void a(long id) {
        this.id = id;
    }

    public String b() {
        return videoId;
    }

    public String c() {
        return title;
    }

    public int d() {
        return status;
    }

    public void d(int status) {
        this.status = status;
    }

    public Date e() {
        return createTime;
    }

    public int f() {
        return definition;
    }

    public long g() {
        return start;
    }

    public void g(long start) {
        this.start = start;
    }

    public long h() {
        return end;
    }

    public void h(long end) {
        this.end = end;
    }

    public String i() {
        return format;
    }

    public int j() {
        return downloadMode;
    }

    public String k() {
        return videoCover;
    }
}
