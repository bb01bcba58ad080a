package com.telsanix.module_health.mvp.contract;

import com.telsanix.net.bean.module_health.TrainingCourseDetailBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.util.List;

/**
 * View of CoursePresenter: a course's detail, its videos and the result of joining it.
 */
public interface TrainingContract {

    interface TrainingDetailView {
        void showCourseDetail(TrainingCourseDetailBean bean);

        void showVideos(List<VideoItemsBean> videos);

        void showAddResult(String result);
    }
}
