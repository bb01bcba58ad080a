/*
 * Describes one video item as plain fields with getters and setters and no logic: text fields, a
 * free flag, doctor details and a list of VideoGoodsServicesBean entries. Being Serializable, it
 * carries that whole list, and every element in it, when written with ObjectOutputStream.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;
import java.util.List;

public class VideoItemsBean implements Serializable {// 目录


    /**
     * videoId : 59359
     * title : 腹式呼吸
     * name : 胸闷，胸痛康复（术后）
     * desc : null
     */

    private String videoId;
    private String name;
    private String title;
    /**
     * pic and picture are two separate String fields with separate accessors; nothing copies one
     * into the other, so a caller must read the one that was actually filled.
     */
    private String pic;
    private String content;
    private String desc;
    /**
     * false unless set, so an item that never received this value reads as not free.
     */
    private boolean free;
    private String doctorName;
    private String doctorLevel;
    private String picture;
    /**
     * Serialized together with its elements; if the list implementation in use is not
     * serializable, writing the whole item fails.
     */
    private List<VideoGoodsServicesBean> videoGoodsServices;


    /**
     * Not marked transient, so the selection state is written out with the rest of the item; the
     * accessors isSelected() and setSelected() present it as a bean property named selected.
     */
    private boolean isSelected;


    public String getVideoId() {
        return videoId;
    }


    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }


    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public List<VideoGoodsServicesBean> getVideoGoodsServices() {
        return videoGoodsServices;
    }

    public void setVideoGoodsServices(List<VideoGoodsServicesBean> videoGoodsServices) {
        this.videoGoodsServices = videoGoodsServices;
    }

    public String getDoctorLevel() {
        return doctorLevel;
    }

    public void setDoctorLevel(String doctorLevel) {
        this.doctorLevel = doctorLevel;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
