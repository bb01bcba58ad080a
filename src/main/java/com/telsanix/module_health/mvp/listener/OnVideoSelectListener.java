package com.telsanix.module_health.mvp.listener;

import com.telsanix.net.bean.module_health.VideoItemsBean;

/**
 * Told the video picked in VideoSelectDialog and its position in the list.
 */
public interface OnVideoSelectListener {
    void onVideoSelected(VideoItemsBean video, int position);
}
