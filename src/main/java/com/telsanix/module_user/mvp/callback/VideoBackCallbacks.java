/*
 * Listener that receives a list of video back values.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.VideoBackValueBean;

import java.util.List;

public interface VideoBackCallbacks {
    interface VideoBackListener {
        void onVideos(List<VideoBackValueBean> videos);
    }
}
