package com.telsanix.module_health.mvp.contract;

import com.telsanix.net.bean.module_health.HealthDetailBean;
import com.telsanix.net.bean.module_health.RecommendVideoBean;

import java.util.List;

/**
 * Views of HealthDetailPresenter: the life detail page and the daily task video intro.
 */
public interface HealthDetailContract {

    interface HealthDetailView {
        void onDetailLoaded(HealthDetailBean data);

        void onVideoListLoaded(List<RecommendVideoBean> data);

        void onRefreshStateChanged(boolean isRefresh);

        void showLoadError();
    }

    interface VodIntroView {
        void showDetail(HealthDetailBean detail);

        void finishWithResult(boolean success);
    }
}
