package com.telsanix.module_health.mvp.contract;

import com.telsanix.net.bean.module_health.TrainPlanBean;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.util.List;

/**
 * Views of TrainingPresenter: the training home (plan and tip) and a player's video list.
 */
public interface TrainPlanContract {

    interface TrainPlanView {
        void showTrainPlan(TrainPlanBean bean);

        void showTipResult(String result);
    }

    interface CourseView {
        void showVideos(List<VideoItemsBean> videos);
    }
}
