/*
 * Holds a device address and its type, set only by the constructor and read back through the two
 * getters.
 */
package com.telsanix.health.common.bean;

/**
 * 设备连接并同步个人信息后发出的事件: 设备地址和类型(设备名)
 */
public class HealthInfoBean {
    private String mac;
    private String type;

    public HealthInfoBean(String mac, String type) {
        this.mac = mac;
        this.type = type;
    }

    public String getMac() {
        return mac;
    }

    public String getType() {
        return type;
    }
}
