/*
 * Two listeners: one receives the evaluation list, and the other receives evaluation reports,
 * which the presenter first sends as null when a request starts.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.EvaluationBean;
import com.telsanix.net.bean.module_user.EvaluationReportBean;

import java.util.List;

public interface EvaluationCallbacks {
    interface EvaluationListener {
        void onEvaluations(List<EvaluationBean> evaluations);
    }

    interface ReportListener {
        void onReports(List<EvaluationReportBean> evaluationReportBeans);
    }
}
