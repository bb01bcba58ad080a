/*
 * Holds a friend's display name and avatar address as read-only strings.
 */
package com.telsanix.net.bean.module_user;

public class FriendInfoBean {

    private String name;
    private String portraitUri;

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}
