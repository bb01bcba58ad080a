/*
 * Holds one video upload record that ObjectBox stores and reads back. Apart from setId there are
 * no setters and no declared constructors, so ObjectBox uses the implicit no-argument constructor.
 * Every other field is filled only when a record is read, and a new instance holds zeros, false
 * and nulls throughout.
 */
package com.telsanix.health.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 视频上传记录(ObjectBox 实体，见 UploadInfoEntity、UploadInfoCursor)。字段名即属性名，ObjectBox 按它们读回对象。
 */
@Entity
public class UploadInfo {
    /**
     * Zero until ObjectBox first puts the record and assigns an id; putting an object with a
     * nonzero id writes over the record that has that id.
     */
    @Id
    private long id;
    private String uploadId;
    /**
     * start and end are longs, while fileByteSize, creationTime and priority below are strings,
     * which MyObjectBox leaves nullable.
     */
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
    /**
     * A boolean, so MyObjectBox maps it to Bool with NOT_NULL; its getter is named isCrop rather
     * than getIsCrop.
     */
    private boolean isCrop;
    /**
     * The int fields from here on map to non-null Int properties and read as 0 when never set.
     */
    private int expectWidth;
    private int corner;
    private int offsetx;
    private int offsety;
    private int fontfamily;
    private int fontsize;
    private String fontcolor;
    private int fontalpha;
    private String text;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUploadOrResume() {
        return uploadOrResume;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getDesc() {
        return desc;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getUploadId() {
        return uploadId;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getServer() {
        return server;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getPriority() {
        return priority;
    }

    public String getFileName() {
        return fileName;
    }

    public String getEncodetype() {
        return encodetype;
    }

    public String getMd5() {
        return md5;
    }

    public String getFileByteSize() {
        return fileByteSize;
    }

    public boolean isCrop() {
        return isCrop;
    }

    public int getExpectWidth() {
        return expectWidth;
    }

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public int getCorner() {
        return corner;
    }

    public int getOffsetx() {
        return offsetx;
    }

    public int getOffsety() {
        return offsety;
    }

    public int getFontfamily() {
        return fontfamily;
    }

    public int getFontsize() {
        return fontsize;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public int getFontalpha() {
        return fontalpha;
    }

    public String getText() {
        return text;
    }
}
