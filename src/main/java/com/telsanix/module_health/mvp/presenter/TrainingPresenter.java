/*
 * Feeds two training screens from one class. The plan view receives the training plan and tip
 * results, and the course view receives video lists from two endpoints. Each constructor sets one
 * view and leaves the other null. loadTrainPlan and submitTip therefore only reach the screen on a
 * presenter built with a TrainPlanView, and both video loads only on one built with a CourseView.
 * onStart sends null or an empty string to the view before onResult delivers getResult().
 */
package com.telsanix.module_health.mvp.presenter;

import com.telsanix.module_health.mvp.contract.TrainPlanContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.TrainPlanBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainingPresenter {
    TrainPlanContract.CourseView videoView;
    TrainPlanContract.TrainPlanView planView;

    public TrainingPresenter(TrainPlanContract.CourseView videoView) {
        this.videoView = videoView;
    }

    public TrainingPresenter(TrainPlanContract.TrainPlanView planView) {
        this.planView = planView;
    }

    public void loadTrainPlan(){
        ApiRequests.loadTrainPlan(new SimpleCallback<BaseResBean<TrainPlanBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (planView != null)
                    planView.showTrainPlan(null);
            }

            @Override
            public void onResult(BaseResBean<TrainPlanBean> bean) {
                if (planView != null){
                    TrainPlanBean result = bean.getResult();
                    planView.showTrainPlan(result);
                }
            }
        });
    }

    /**
     * Sends goodsId under the key id to postVideoItems and always asks for page 1 with pageSize
     * 100; no later page is ever requested.
     */
    public void loadVideoList(int goodsId){
        JSONObject obj = new JSONObject();
        try {
            obj.put("id",goodsId);
            obj.put("current",1);
            obj.put("pageSize",100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postVideoItems(obj.toString(), new SimpleCallback<BaseResBean<List<VideoItemsBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (videoView != null)
                    videoView.showVideos(null);
            }

            @Override
            public void onResult(BaseResBean<List<VideoItemsBean>> bean) {
                if (videoView != null){
                    List<VideoItemsBean> result = bean.getResult();
                    videoView.showVideos(result);
                }
            }
        });
    }

    /**
     * tipId is taken as a string, and the reply goes to planView, so this needs the TrainPlanView
     * constructor even though it is not a load.
     */
    public void submitTip(String tipId,int type){
        JSONObject obj = new JSONObject();
        try {
            obj.put("tipId",tipId);
            obj.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postStatus(obj.toString(), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (planView != null)
                    planView.showTipResult("");
            }

            @Override
            public void onResult(BaseResBean<String> bean) {
                if (planView != null)
                    planView.showTipResult(bean.getResult());
            }
        });
    }

    /**
     * Same fixed paging as loadVideoList, but keyed goodsId on postVideoItemsList, the endpoint
     * CoursePresenter.loadCourseVideos pages through. Both methods end in showVideos, so the view
     * cannot tell which source a list came from.
     */
    public void loadGoodsVideos(int goodsId){
        JSONObject obj = new JSONObject();
        try {
            obj.put("goodsId",goodsId);
            obj.put("current",1);
            obj.put("pageSize",100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequests.postVideoItemsList(obj.toString(), new SimpleCallback<BaseResBean<List<VideoItemsBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (videoView != null)
                    videoView.showVideos(null);
            }

            @Override
            public void onResult(BaseResBean<List<VideoItemsBean>> bean) {
                if (videoView != null){
                    List<VideoItemsBean> result = bean.getResult();
                    videoView.showVideos(result);
                }
            }
        });
    }
}
