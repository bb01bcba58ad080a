/*
 * Bundles several strings, a QAContentBean and a UserEntity into one object through plain getters
 * and setters. Unlike ResultDoctorBean it does not implement Serializable, so it cannot be passed
 * where a Serializable is required.
 */
package com.telsanix.net.bean.module_user;

import com.telsanix.net.bean.module_health.QAContentBean;

public class ResultLoginBean {
    private String couponUrl;
    /**
     * Typed as QAContentBean from module_health, and null until setPop is called.
     */
    private QAContentBean pop;
    private String rongCloudToken;
    private String telephone;
    private String token;
    /**
     * UserEntity is Serializable, so this part can be handed on by itself even though the
     * enclosing object cannot.
     */
    private UserEntity userInfo;

    public String getCouponUrl() {
        return couponUrl;
    }

    public QAContentBean getPop() {
        return pop;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public UserEntity getUserInfo() {
        return userInfo;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public void setPop(QAContentBean pop) {
        this.pop = pop;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserEntity userInfo) {
        this.userInfo = userInfo;
    }
}
