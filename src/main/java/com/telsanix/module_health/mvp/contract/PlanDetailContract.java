/*
 * Declares the two callbacks of the plan detail page: the loaded plan, and the end of a refresh.
 */
package com.telsanix.module_health.mvp.contract;

import com.telsanix.net.bean.module_health.CourseCategoryDetailBean;

/**
 * View of PlanDetailPresenter.
 */
public interface PlanDetailContract {

    interface View2 {
        void showPlanDetail(CourseCategoryDetailBean bean);

        void onRefreshFinished(String lastTime);
    }
}
