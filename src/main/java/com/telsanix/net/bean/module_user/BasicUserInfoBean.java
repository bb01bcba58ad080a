package com.telsanix.net.bean.module_user;

/**
 * The user's basic data, from the latest evaluation.
 */
public class BasicUserInfoBean {

    private String name;
    private int sex;
    private String birthday;

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
