/*
 * Loads the doctor tag list and submits an evaluation, both reported to the single DoctorTagView
 * given at construction. Each callback first clears the view from onStart (null for tags, an empty
 * string for the evaluation) and then passes the getResult() value from onResult.
 */
package com.telsanix.module_health.mvp.presenter;

import com.google.gson.Gson;
import com.telsanix.health.common.bean.EvaluateInfoBean;
import com.telsanix.module_health.mvp.contract.DoctorTagContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.DoctorTagBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

public class DoctorTagPresenter {
    DoctorTagContract.DoctorTagView doctorTagView;

    public DoctorTagPresenter(DoctorTagContract.DoctorTagView doctorTagView) {
        this.doctorTagView = doctorTagView;
    }

    public void loadDoctorTags(){
        ApiRequests.loadDoctorTags(new SimpleCallback<BaseResBean<List<DoctorTagBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (doctorTagView != null){
                    // The cast fixes which showDoctorTags signature the bare null literal binds
                    // to.
                    doctorTagView.showDoctorTags((List<DoctorTagBean>) null);
                }
            }

            @Override
            public void onResult(BaseResBean<List<DoctorTagBean>> bean) {
                if (doctorTagView != null){
                    doctorTagView.showDoctorTags(bean.getResult());
                }
            }
        });
    }

    public void submitEvaluation(EvaluateInfoBean bean){
        // The whole EvaluateInfoBean is serialized by Gson as the body, so its field names become
        // the JSON keys the server receives.
        ApiRequests.postText(new Gson().toJson(bean), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (doctorTagView != null)
                    doctorTagView.showEvaluationResult("");
            }

            // Inside this callback, bean is the server response and shadows the submitted
            // EvaluateInfoBean parameter.
            @Override
            public void onResult(BaseResBean<String> bean) {
                if (doctorTagView != null)
                    doctorTagView.showEvaluationResult(bean.getResult());
            }
        });
    }
}
