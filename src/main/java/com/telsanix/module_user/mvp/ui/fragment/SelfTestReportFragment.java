/*
 * Shows evaluation reports from a single load. onActivityCreated builds the list and adapter and
 * asks EvaluationPresenter for reports, and onReports appends the reply or switches to the empty
 * view. There is no refresh or paging in this fragment.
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

import com.telsanix.module_user.R2;
import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.EvaluationCallbacks;
import com.telsanix.module_user.mvp.presenter.EvaluationPresenter;
import com.telsanix.module_user.mvp.ui.adapter.AssessmentRvAdapter;
import com.telsanix.net.bean.module_user.EvaluationReportBean;

import java.util.ArrayList;
import java.util.List;

public class SelfTestReportFragment extends BaseFragment implements EvaluationCallbacks.ReportListener {

    @BindView(R2.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(2131493627)
    RecyclerView recyclerView;

    EvaluationPresenter presenter;

    private AssessmentRvAdapter adapter;
    private List<EvaluationReportBean> reports;

    public SelfTestReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onReports(List<EvaluationReportBean> records) {
        // Views are null when the reply arrives after unbind, and then the reply is dropped.
        if (ll_empty_view != null && recyclerView != null) {
            // A null or empty reply shows the empty view; otherwise the items are appended to the
            // existing list rather than replacing it.
            if (records != null && records.size() > 0) {
                ll_empty_view.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                reports.addAll(records);
                adapter.notifyDataSetChanged();
            } else {
                ll_empty_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new list is made each time, shared by reference with the adapter, so
        // notifyDataSetChanged sees the appended items.
        reports = new ArrayList<>();
        adapter = new AssessmentRvAdapter(getActivity(), reports, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        presenter = new EvaluationPresenter(this);
        presenter.loadReports(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_assessment_report, container, false);
    }
}
