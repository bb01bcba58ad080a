/*
 * Shows evaluation reports in a RecyclerView, or an empty view when none arrive. onActivityCreated
 * creates one list, hands that list object to an AssessmentRvAdapter, and asks an
 * EvaluationPresenter to load reports. The presenter is built with this fragment as its
 * ReportListener. Results come back through onReports, which adds them to the same list and then
 * calls notifyDataSetChanged.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.mvp.callback.EvaluationCallbacks;
import com.telsanix.module_user.mvp.presenter.EvaluationPresenter;
import com.telsanix.module_user.mvp.ui.adapter.AssessmentRvAdapter;
import com.telsanix.net.bean.module_user.EvaluationReportBean;

import java.util.ArrayList;
import java.util.List;

public class AssessmentReportFragment extends BaseFragment implements EvaluationCallbacks.ReportListener {


    /**
     * Set by AssessmentReportFragment_ViewBinding, and set back to null by its unbind, so both
     * view fields can be null in late callbacks.
     */
    @BindView(R2.id.rv_system_msg_list)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;

    EvaluationPresenter presenter;

    private AssessmentRvAdapter adapter;
    private List<EvaluationReportBean> reports;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assessment_report, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must exist before the adapter is built and before loadReports runs, because
        // onReports adds to it.
        reports = new ArrayList<>();
        adapter = new AssessmentRvAdapter(getActivity(), reports, 1);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        presenter = new EvaluationPresenter(this);

        presenter.loadReports(1);
    }

    @Override
    public void onReports(List<EvaluationReportBean> list) {
        // A result that arrives after the views were unbound returns here, before any view is
        // touched.
        if (ll_empty_view == null || recyclerView == null) {
            return;
        }

        // A null list and an empty list are treated the same way.
        if (list == null || list.size() <= 0) {
            ll_empty_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_empty_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Adds to what is already shown rather than replacing it, so each non-empty call grows
            // the list.
            reports.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
