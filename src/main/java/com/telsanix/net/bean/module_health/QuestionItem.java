/*
 * Holds an int id and explanation text, the same two fields as QuestionsBean.ItemsBean without the
 * checked flag, and is Serializable.
 */
package com.telsanix.net.bean.module_health;

import java.io.Serializable;

public class QuestionItem implements Serializable {
    private String explainInfo;
    private int id;

    public String getExplainInfo() {
        return explainInfo;
    }

    public int getId() {
        return id;
    }

    public void setExplainInfo(String explainInfo) {
        this.explainInfo = explainInfo;
    }

    public void setId(int id) {
        this.id = id;
    }
}
