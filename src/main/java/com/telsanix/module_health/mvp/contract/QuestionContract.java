/*
 * Declares one callback that receives the result text of a committed question.
 */
package com.telsanix.module_health.mvp.contract;

/**
 * View of QuestionCommitPresenter.
 */
public interface QuestionContract {

    interface QuestionCommitView {
        void showCommitResult(String result);
    }
}
