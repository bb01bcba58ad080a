/*
 * Holds one evaluation entry as four read-only strings; startTime stays text and is not parsed or
 * checked here.
 */
package com.telsanix.net.bean.module_user;

public class EvaluationBean {

    private String title;
    private String startTime;
    private String doctorName;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getUrl() {
        return url;
    }
}
