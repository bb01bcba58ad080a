/*
 * Serializable data holder for an evaluation of a doctor: the doctor's id, free text, a list of
 * label strings and a star count. The getters return the stored references unchanged, so the label
 * list is shared with whoever set it, and a change made through either side shows in both.
 */
package com.telsanix.health.common.bean;

import java.io.Serializable;
import java.util.List;

public  class EvaluateInfoBean implements Serializable {
    private String doctorId;
    private String evaluationContent;
    private List<String> evaluationLabel;
    private int evaluationStar;

    public String getDoctorId() {
        return doctorId;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public List<String> getEvaluationLabel() {
        return evaluationLabel;
    }

    public int getEvaluationStar() {
        return evaluationStar;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public void setEvaluationLabel(List<String> evaluationLabel) {
        this.evaluationLabel = evaluationLabel;
    }

    public void setEvaluationStar(int evaluationStar) {
        this.evaluationStar = evaluationStar;
    }
}
