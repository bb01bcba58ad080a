package com.telsanix.net.bean.module_user;

/**
 * An upload token and the URL prefix of the uploaded files.
 */
public class QiniuBean {

    private String token;
    private String prefix;

    public String getToken() {
        return token;
    }

    public String getPrefix() {
        return prefix;
    }
}
