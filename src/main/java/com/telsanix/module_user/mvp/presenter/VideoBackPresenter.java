/*
 * Fetches one page of video-back records and hands the page's record list to a VideoBackListener,
 * sending null first when the request starts.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.module_user.mvp.callback.VideoBackCallbacks;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.VideoBackBean;
import com.telsanix.net.bean.module_user.VideoBackValueBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoBackPresenter {
    VideoBackCallbacks.VideoBackListener videoBackView;

    public VideoBackPresenter(VideoBackCallbacks.VideoBackListener videoBackView) {
        this.videoBackView = videoBackView;
    }

    public void loadVideoBackList(int current, int count) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", current);
            // Unlike the other paged presenters in this package, the page size comes from the
            // caller's count rather than a fixed 20.
            jsonObject.put("pageSize", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postVideoBack(jsonObject.toString(), new SimpleCallback<BaseResBean<VideoBackBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                // null marks the list as not yet loaded while the request is under way.
                if (videoBackView != null) videoBackView.onVideos(null);
            }

            @Override
            public void onResult(BaseResBean<VideoBackBean> bean) {
                VideoBackBean videoBackBean = bean.getResult();
                // Only the records of the page wrapper are passed on to the view.
                List<VideoBackValueBean> list = videoBackBean.getRecords();

                if (videoBackView != null) videoBackView.onVideos(list);
            }
        });
    }
}
