/*
 * Loads health detail records and completes daily tasks for whichever of two views the constructor
 * bound. loadDetail and loadByVid both build a JSON body and pass it to postDetail, which delivers
 * the detail to whichever of detailView or introView is set. loadByVid also reuses the same body
 * to fetch recommended videos for detailView. skipTask posts the task id and reports the outcome
 * only to introView. Each constructor sets one field and leaves the other null, so the null checks
 * decide which view receives each result.
 */
package com.telsanix.module_health.mvp.presenter;

import com.telsanix.module_health.mvp.contract.HealthDetailContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.HealthDetailBean;
import com.telsanix.net.bean.module_health.RecommendVideoBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each constructor binds only one view, as in TrainingPresenter: the life detail page or the daily
 * task video intro.
 */
public class HealthDetailPresenter {
    HealthDetailContract.HealthDetailView detailView;
    HealthDetailContract.VodIntroView introView;

    public HealthDetailPresenter(HealthDetailContract.HealthDetailView detailView) {
        this.detailView = detailView;
    }

    public HealthDetailPresenter(HealthDetailContract.VodIntroView introView) {
        this.introView = introView;
    }

    /**
     * id and type go into the body unchanged, and the result reaches the bound view through
     * postDetail.
     */
    public void loadDetail(int id, int type) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postDetail(obj);
    }

    /**
     * The detail of one video and the videos recommended with it.
     */
    public void loadByVid(String vid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("vid", vid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same JSON object, holding only "vid", is serialized again for the second request, so
        // both calls name the video the same way. The two results come back through separate
        // callbacks.
        postDetail(obj);
        ApiRequests.postRecommendVideos(obj.toString(), new SimpleCallback<BaseResBean<List<RecommendVideoBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (detailView != null)
                    detailView.showLoadError();
            }

            @Override
            public void onResult(BaseResBean<List<RecommendVideoBean>> bean) {
                if (detailView != null)
                    detailView.onVideoListLoaded(bean.getResult());
            }
        });
    }

    /**
     * Shared by loadDetail and loadByVid. The body is serialized here, and on result the detail
     * goes to detailView's onDetailLoaded or introView's showDetail, whichever is non-null.
     */
    private void postDetail(JSONObject obj) {
        ApiRequests.postHealthDetail(obj.toString(), new SimpleCallback<BaseResBean<HealthDetailBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (detailView != null)
                    detailView.showLoadError();
                if (introView != null)
                    introView.showDetail(null);
            }

            @Override
            public void onResult(BaseResBean<HealthDetailBean> bean) {
                if (detailView != null)
                    detailView.onDetailLoaded(bean.getResult());
                if (introView != null)
                    introView.showDetail(bean.getResult());
            }
        });
    }

    /**
     * Marks the task done without watching; the view finishes with the outcome.
     */
    public void skipTask(int taskId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postCompleteTask(obj.toString(), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (introView != null)
                    introView.finishWithResult(false);
            }

            @Override
            public void onResult(BaseResBean<String> bean) {
                // The view gets true whatever string the server returns; reaching onResult is the
                // only thing that counts as success.
                if (introView != null)
                    introView.finishWithResult(true);
            }
        });
    }
}
