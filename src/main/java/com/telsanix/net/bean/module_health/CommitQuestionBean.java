/*
 * Pairs a task id with a list of QuestionsBean objects, set together by the constructor; getList
 * and setList read and write the questions field and keep the list reference as passed.
 */
package com.telsanix.net.bean.module_health;

import java.util.List;

public class CommitQuestionBean {

    private int taskId;
    private List<QuestionsBean> questions;

    public CommitQuestionBean(int taskId, List<QuestionsBean> questions) {
        this.taskId = taskId;
        this.questions = questions;
    }

    public List<QuestionsBean> getList() {
        return questions;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setList(List<QuestionsBean> list) {
        this.questions = list;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }


}
