/*
 * Loads a special course's intro, a page of its videos, and follow data for a user, and sends each
 * to one shared listener. Each method builds its own JSON body and makes its own ApiRequests call,
 * so the three requests are independent and may finish in any order. Every callback calls its
 * listener method twice: with null when the request starts and with the payload when the request
 * completes. Both calls are skipped when the view is null.
 */
package com.telsanix.module_circle.mvp.presenter;

import com.telsanix.module_circle.mvp.contract.SpecialCourseContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_circle.SpecialCourseIntroBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.telsanix.net.bean.module_user.FollowBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialCoursePresenter {
    private SpecialCourseContract.SpecialCourseListener view;

    public SpecialCoursePresenter(SpecialCourseContract.SpecialCourseListener listener) {
        view = listener;
    }

    public void loadSpecialCourse(int projectId) {

        JSONObject object = new JSONObject();

        try {
            // The intro request sends only the project id, as {"id":projectId}.
            object.put("id", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postSpecialCourseIntro(object.toString(), new SimpleCallback<BaseResBean<SpecialCourseIntroBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (view != null)
                    view.onSpecialCourseLoaded(null);
            }

            @Override
            public void onResult(BaseResBean<SpecialCourseIntroBean> result) {

                if (view != null) {
                    SpecialCourseIntroBean bean = result.getResult();
                    // The payload is passed on as is; it is not checked for null here.
                    view.onSpecialCourseLoaded(bean);
                }
            }
        });
    }


    public void loadVideoItems(int current, int projectId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", projectId);
            jsonObject.put("current", current);
            // Paging uses a fixed size of 20. For example, current=2 with projectId=7 sends
            // {"id":7,"current":2,"pageSize":20}.
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postVideoItems(jsonObject.toString(), new SimpleCallback<BaseResBean<List<VideoItemsBean>>>() {

            @Override
            public void onStart() {
                super.onStart();
                if (view != null) {
                    view.onVideoItemsLoaded(null);
                }
            }

            @Override
            public void onResult(BaseResBean<List<VideoItemsBean>> result) {
                if (view != null) {
                    List<VideoItemsBean> items = result.getResult();
                    view.onVideoItemsLoaded(items);
                }
            }
        });
    }

    public void loadFollow(int userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user id goes under the same "id" key that the course requests use for the
            // project id.
            jsonObject.put("id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postFollow(jsonObject.toString(), new SimpleCallback<BaseResBean<FollowBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (view != null) {
                    // Null at start, as with the other two requests, so onFollowLoaded is called
                    // twice for each load.
                    view.onFollowLoaded(null);
                }
            }

            @Override
            public void onResult(BaseResBean<FollowBean> result) {
                if (view != null) {
                    FollowBean followBean = result.getResult();
                    view.onFollowLoaded(followBean);
                }
            }
        });
    }
}
