package com.telsanix.health.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 视频上传记录(ObjectBox 实体，见 UploadInfoEntity、UploadInfoCursor)。字段名即属性名，ObjectBox 按它们读回对象。
 */
@Entity
public class UploadInfo {
    @Id
    private long id;
    private String uploadId;
    private long start;
    private long end;
    private int status;
    private int progress;
    private String title;
    private String tag;
    private String desc;
    private String filePath;
    private String videoCoverPath;
    private String categoryId;
    private String uploadOrResume;
    private String videoId;
    private String server;
    private String servicetype;
    private String creationTime;
    private String priority;
    private String fileName;
    private String encodetype;
    private String md5;
    private String fileByteSize;
    private boolean isCrop;
    private int expectWidth;
    private int corner;
    private int offsetx;
    private int offsety;
    private int fontfamily;
    private int fontsize;
    private String fontcolor;
    private int fontalpha;
    private String text;

    public long j() {
        return id;
    }

    public void a(long id) {
        this.id = id;
    }

    public String a() {
        return uploadOrResume;
    }

    public String b() {
        return title;
    }

    public String c() {
        return tag;
    }

    public String d() {
        return desc;
    }

    public String e() {
        return filePath;
    }

    public String f() {
        return categoryId;
    }

    public long g() {
        return start;
    }

    public long h() {
        return end;
    }

    public String i() {
        return uploadId;
    }

    public int k() {
        return status;
    }

    public int l() {
        return progress;
    }

    public String m() {
        return videoId;
    }

    public String n() {
        return server;
    }

    public String o() {
        return servicetype;
    }

    public String p() {
        return creationTime;
    }

    public String q() {
        return priority;
    }

    public String r() {
        return fileName;
    }

    public String s() {
        return encodetype;
    }

    public String t() {
        return md5;
    }

    public String u() {
        return fileByteSize;
    }

    public boolean v() {
        return isCrop;
    }

    public int w() {
        return expectWidth;
    }

    public String x() {
        return videoCoverPath;
    }

    public int y() {
        return corner;
    }

    public int z() {
        return offsetx;
    }

    public int A() {
        return offsety;
    }

    public int B() {
        return fontfamily;
    }

    public int C() {
        return fontsize;
    }

    public String D() {
        return fontcolor;
    }

    public int E() {
        return fontalpha;
    }

    public String F() {
        return text;
    }
}
