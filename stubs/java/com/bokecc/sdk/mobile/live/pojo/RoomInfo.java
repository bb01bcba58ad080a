/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): the live room a
 * login entered.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
    private final String id;

    public RoomInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
