/*
 * Holds one video's question set: a tip, the video's id and name, an int question-set id, a show
 * flag and the questions in list order. Each getter returns the stored field and each setter
 * replaces it, with no checks. The question list is kept by reference, so changes made through the
 * caller's list show up here.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;
import java.util.List;

public class QAContentBean implements Serializable {
    private String tip;
    private String videoId;
    private int videoQuestionId;
    private String videoName;

    private boolean show;
    /**
     * Java serialization of this bean also writes this list, so the list implementation and each
     * QuestionsBean must be serializable. QuestionsBean and its ItemsBean are.
     */
    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public String getTip() {
        return tip;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getVideoQuestionId() {
        return videoQuestionId;
    }

    public boolean isShow() {
        return show;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoQuestionId(int videoQuestionId) {
        this.videoQuestionId = videoQuestionId;
    }
}
