/*
 * Loads one plan's course groups and deletes courses for one bound view. loadPlanDetail posts
 * planId and source and passes the resulting detail to showPlanDetail. onMenuSelected posts a
 * courseId to the delete endpoint and passes the server's result string to onRefreshFinished.
 * Every callback checks the view for null first.
 */
package com.telsanix.module_health.mvp.presenter;

import com.telsanix.module_health.mvp.contract.PlanDetailContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.CourseCategoryDetailBean;
import com.telsanix.net.callback.SimpleCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a plan's course groups and removes a course from the self-picked plan.
 */
public class PlanDetailPresenter {
    PlanDetailContract.View2 view;

    public PlanDetailPresenter(PlanDetailContract.View2 view) {
        this.view = view;
    }

    /**
     * planId 0 asks for the user's plan of that source.
     */
    public void loadPlanDetail(int planId, int source) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("planId", planId);
            obj.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postPlanDetail(obj.toString(), new SimpleCallback<BaseResBean<CourseCategoryDetailBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (view != null)
                    view.showPlanDetail(null);
            }

            @Override
            public void onResult(BaseResBean<CourseCategoryDetailBean> bean) {
                if (view != null)
                    view.showPlanDetail(bean.getResult());
            }
        });
    }

    /**
     * Whatever the name suggests, this sends a delete request for courseId. The view learns the
     * outcome only through onRefreshFinished, and with no onStart override here, nothing is shown
     * before the reply.
     */
    public void onMenuSelected(int courseId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("courseId", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postDeleteCourse(obj.toString(), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onResult(BaseResBean<String> bean) {
                if (view != null)
                    view.onRefreshFinished(bean.getResult());
            }
        });
    }
}
