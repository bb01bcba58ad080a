/*
 * Carries a title and a list of ScoreItem entries through getters and setters; both start as null,
 * and the list is kept by reference, not copied.
 */
package com.telsanix.net.bean.module_hardware;

import java.util.List;

public class EvaluationScoreBean{
    private String title;
    private List<ScoreItem> scoreItems;

    public List<ScoreItem> getScoreItems() {
        return scoreItems;
    }

    public String getTitle() {
        return title;
    }

    public void setScoreItems(List<ScoreItem> scoreItems) {
        this.scoreItems = scoreItems;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
