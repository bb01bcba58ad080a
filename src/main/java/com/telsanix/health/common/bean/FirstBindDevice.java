/*
 * Holds a single public boolean that the constructor sets.
 */
package com.telsanix.health.common.bean;

/**
 * 是否是第一次绑定设备
 */
public class FirstBindDevice {
    public boolean isFirstBind=false;

    public FirstBindDevice(boolean isFirstBind) {
        this.isFirstBind = isFirstBind;
    }
}
