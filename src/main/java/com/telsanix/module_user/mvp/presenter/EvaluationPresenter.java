/*
 * Loads evaluations and evaluation reports, and forwards each result to whichever listener the
 * chosen constructor set. Each instance holds only one of the two listeners. On an instance built
 * for reports, loadEvaluations reaches no one, and loadReports reaches no one on an instance built
 * for evaluations. loadReports first calls its listener with null when the request starts, then
 * with the reports.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.EvaluationBean;
import com.telsanix.net.bean.module_user.EvaluationReportBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.telsanix.module_user.mvp.callback.EvaluationCallbacks.ReportListener;
import com.telsanix.module_user.mvp.callback.EvaluationCallbacks.EvaluationListener;

public class EvaluationPresenter {
    /**
     * Set only by the report constructor; the evaluation listener stays null then.
     */
    ReportListener reportListener;
    /**
     * Set only by the evaluation constructor; the report listener stays null then.
     */
    EvaluationListener evaluationListener;

    public EvaluationPresenter(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public EvaluationPresenter(EvaluationListener evaluationListener) {
        this.evaluationListener = evaluationListener;
    }

    public void loadEvaluations() {
        ApiRequests.loadEvaluations(new SimpleCallback<BaseResBean<List<EvaluationBean>>>() {
            @Override
            public void onResult(BaseResBean<List<EvaluationBean>> baseResBean) {
                // The result list is passed on unchanged, null included.
                List<EvaluationBean> list = baseResBean.getResult();
                if (evaluationListener != null) {
                    evaluationListener.onEvaluations(list);
                }
            }
        });
    }

    public void loadReports(int type) {
        JSONObject jobj = new JSONObject();
        try {
            // The type value is sent as given, with no paging fields.
            jobj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postEvaluationReports(jobj.toString(), new SimpleCallback<BaseResBean<List<EvaluationReportBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (reportListener != null) {
                    // null signals that a report request has begun and that the earlier reports no
                    // longer apply.
                    reportListener.onReports(null);
                }

            }

            @Override
            public void onResult(BaseResBean<List<EvaluationReportBean>> baseResBean) {
                List<EvaluationReportBean> reports = baseResBean.getResult();
                if (reportListener != null) {
                    reportListener.onReports(reports);
                }
            }
        });
    }
}
