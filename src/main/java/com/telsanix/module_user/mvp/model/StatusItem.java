package com.telsanix.module_user.mvp.model;

/**
 * One menu item: its icon (a drawable id), its label and a badge count.
 */
public class StatusItem {
    private int code;
    private String label;
    private int status;

    public StatusItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
