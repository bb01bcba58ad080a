/*
 * Holds one evaluation: a name, content, a time string, an int star value, a portrait string and a
 * per-record total, each with a getter and setter.
 */
package com.telsanix.net.bean.module_health;

public class EvaluateValueBean {

    private String cusName;
    private String evaluationContent;
    /**
     * Reached through getaTime and setaTime, whose names keep the lowercase a.
     */
    private String aTime;
    /**
     * A plain int with no range check.
     */
    private int evaluationStar;
    private String portrait;
    /**
     * Separate from EvaluateListBean's own total; each record carries its own value.
     */
    private int total;

    public String getCusName() {
        return cusName;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public int getEvaluationStar() {
        return evaluationStar;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getTotal() {
        return total;
    }

    public String getaTime() {
        return aTime;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public void setEvaluationStar(int evaluationStar) {
        this.evaluationStar = evaluationStar;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setaTime(String aTime) {
        this.aTime = aTime;
    }
}
