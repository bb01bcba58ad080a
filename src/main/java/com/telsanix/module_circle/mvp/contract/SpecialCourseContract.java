/*
 * Callbacks for the three SpecialCoursePresenter requests; each method first gets null when its
 * request starts, then that request's result.
 */
package com.telsanix.module_circle.mvp.contract;

import com.telsanix.net.bean.module_circle.SpecialCourseIntroBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;
import com.telsanix.net.bean.module_user.FollowBean;

import java.util.List;

public interface SpecialCourseContract {

    interface SpecialCourseListener {
        void onSpecialCourseLoaded(SpecialCourseIntroBean bean);

        void onVideoItemsLoaded(List<VideoItemsBean> items);

        void onFollowLoaded(FollowBean bean);
    }

}
