/*
 * Pairs a banner image with the link it leads to, both as read-only strings.
 */
package com.telsanix.net.bean.module_circle;

public class BannerListBean {

    private String picture;
    private String url;

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }
}
