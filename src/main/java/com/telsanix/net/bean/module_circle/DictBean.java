package com.telsanix.net.bean.module_circle;

/**
 * A column category: value goes back to the server as column.
 */
public class DictBean {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
