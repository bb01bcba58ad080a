/*
 * Carries one goods or service entry linked to a video, as plain fields with getters and setters
 * and no logic. It implements Serializable so it can be written out inside VideoItemsBean, which
 * is also Serializable and holds a list of these.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes previously serialized copies fail to load with InvalidClassException.
 */
public class VideoGoodsServicesBean implements Serializable/*序列化*/ {

    /**
     * id : 38975471
     * materialBaseId : 1
     */

    private String url;
    private int id;
    private String goodsServiceId;
    private String materialBaseId;
    private String serviceName;
    /**
     * For Java serialization to succeed, the list object itself must also be serializable, as
     * ArrayList is; a null list is written as null.
     */
    private List<String> pics;
    private String videoTime;

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public String getGoodsServiceId() {
        return goodsServiceId;
    }

    public String getMaterialBaseId() {
        return materialBaseId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGoodsServiceId(String goodsServiceId) {
        this.goodsServiceId = goodsServiceId;
    }

    public void setMaterialBaseId(String materialBaseId) {
        this.materialBaseId = materialBaseId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
