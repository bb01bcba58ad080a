package com.telsanix.net.bean.module_user;

/**
 * One bound band: mac and type go to the server, title and status are shown in the list.
 */
public class DeviceListBean {

    /**
     * mac : C4:7C:8D:6A:10:01
     * type : Wristband
     * title : 智能腕表
     * status : 已连接
     */

    private String mac;
    private String type;
    private String title;
    private String status;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
