/*
 * Drives a training-course detail screen through one TrainingDetailView: course details, a page of
 * course videos, and a request to add the course. Each method builds a small JSON body, calls
 * ApiRequests and passes getResult() to the view. The detail and video callbacks leave the view
 * untouched in onStart, so that screen sees only final results from those two calls.
 */
package com.telsanix.module_health.mvp.presenter;

import android.util.Log;

import com.telsanix.module_health.mvp.contract.TrainingContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.TrainingCourseDetailBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONObject;

public class CoursePresenter {
    TrainingContract.TrainingDetailView courseView;

    public CoursePresenter(TrainingContract.TrainingDetailView courseView) {
        this.courseView = courseView;
    }

    /**
     * goodsId is the only key; the catch takes any Exception, and if put throws, the body is
     * posted without goodsId.
     */
    public void loadCourseDetail(int goodsId){
        JSONObject obj = new JSONObject();
        try {
            obj.put("goodsId",goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequests.postTrainingCourseDetail(obj.toString(), new SimpleCallback<BaseResBean<TrainingCourseDetailBean>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResult(BaseResBean<TrainingCourseDetailBean> bean) {
                if (courseView != null){
                    courseView.showCourseDetail(bean.getResult());
                }
            }
        });
    }

    /**
     * Paging is left wholly to the caller here. TrainingPresenter.loadGoodsVideos hits the same
     * endpoint but pins current to 1 and pageSize to 100.
     */
    public void loadCourseVideos(int goodsId,int current,int pageSize){
        JSONObject obj = new JSONObject();
        try {
            obj.put("goodsId",goodsId);
            obj.put("current",current);
            obj.put("pageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequests.postVideoItemsList(obj.toString(), new SimpleCallback<BaseResBean<List<VideoItemsBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResult(BaseResBean<List<VideoItemsBean>> bean) {
                if (courseView != null){
                    courseView.showVideos(bean.getResult());
                }
            }
        });
    }

    public void addCourse(int goodsId){
        JSONObject obj = new JSONObject();
        try {
            obj.put("goodsId",goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view hears about this request only through showAddResult in onResult; onStart just
        // writes a log line.
        ApiRequests.postSubmitText(obj.toString(), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                Log.i("qq","课程添加失败");
            }

            @Override
            public void onResult(BaseResBean<String> bean) {
                Log.i("qq","课程添加成功");
                if (courseView != null)
                    courseView.showAddResult(bean.getResult());
            }
        });
    }
}
