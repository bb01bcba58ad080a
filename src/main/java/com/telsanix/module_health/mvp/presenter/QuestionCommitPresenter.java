/*
 * Submits questionnaire answers: recordId and the QuestionsBean list are wrapped in a
 * CommitQuestionBean, serialized with Gson and posted. The view receives an empty string from
 * onStart, then the server's string result.
 */
package com.telsanix.module_health.mvp.presenter;

import com.google.gson.Gson;
import com.telsanix.module_health.mvp.contract.QuestionContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.CommitQuestionBean;
import com.telsanix.net.bean.module_health.QuestionsBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

public class QuestionCommitPresenter {
    QuestionContract.QuestionCommitView view;

    public QuestionCommitPresenter(QuestionContract.QuestionCommitView view) {
        this.view = view;
    }

    public void commitQuestions(int recordId, List<QuestionsBean> list){
        // Neither recordId nor the list is checked before posting, so whatever the caller passes
        // is serialized and sent.
        ApiRequests.postMessageStatus(new Gson().toJson(new CommitQuestionBean(recordId,list)), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (view != null)
                    view.showCommitResult("");
            }

            @Override
            public void onResult(BaseResBean<String> bean) {
                if (view != null){
                    String result = bean.getResult();
                    view.showCommitResult(result);
                }
            }
        });
    }



}
