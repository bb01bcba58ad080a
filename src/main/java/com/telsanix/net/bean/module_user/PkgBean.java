package com.telsanix.net.bean.module_user;

/**
 * A service package of the user; status runs 0 to 6 (see PkgServiceAdapter).
 */
public class PkgBean {

    private int status;
    private String orderTime;
    private String serviceName;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getUrl() {
        return url;
    }
}
