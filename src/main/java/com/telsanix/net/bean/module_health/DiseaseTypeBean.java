/*
 * Describes one type with its name, image, link, poster, introduction, int markers and a list of
 * DiseaseDescBean records. It is Serializable, so the whole object, list included, can be written
 * out.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;
import java.util.List;

public class DiseaseTypeBean implements Serializable {

    /**
     * isPart and isTest are ints, not booleans, so callers compare their values rather than test
     * truth.
     */
    private int isPart;
    private int type;
    private String typeImg;
    private String typeName;
    private String typeUrl;
    /**
     * Its elements are DiseaseDescBean, which is Serializable, so the list serializes as long as
     * the List implementation itself does.
     */
    private List<DiseaseDescBean> list;
    private String poster;
    private String introduce;
    private int isTest;

    /**
     * Unlike the int markers this is a boolean, read by isChecked and set by setChecked; it is not
     * transient, so it is serialized with the rest.
     */
    private boolean isChecked;

    public int getIsTest() {
        return isTest;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getIsPart() {
        return isPart;
    }

    public int getType() {
        return type;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public List<DiseaseDescBean> getList() {
        return list;
    }

    public void setIsPart(int isPart) {
        this.isPart = isPart;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public void setList(List<DiseaseDescBean> list) {
        this.list = list;
    }

}
