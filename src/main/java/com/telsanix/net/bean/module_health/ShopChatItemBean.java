/*
 * Holds one chat entry: text content, two int codes for the entry type and image type, and a
 * loading flag. Each is a plain field with a getter and setter.
 */
package com.telsanix.net.bean.module_health;

public class ShopChatItemBean {
    private String content;
    private int type;
    private int imageType;
    /**
     * Because the getter is isShowLoading and the setter setShowLoading, bean introspection
     * exposes this as a property named showLoading.
     */
    private boolean isShowLoading;

    public String getContent() {
        return content;
    }

    public int getImageType() {
        return imageType;
    }

    public int getType() {
        return type;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    public void setType(int type) {
        this.type = type;
    }
}
