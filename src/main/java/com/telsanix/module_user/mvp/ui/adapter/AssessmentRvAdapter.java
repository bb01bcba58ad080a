/*
 * Shows evaluation reports in a RecyclerView using one of two row layouts, chosen for the whole
 * list by the viewType passed to the constructor: 1 gives assessment report rows and 2 gives
 * self-test report rows. getItemViewType returns that value for every position. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills the row according to the
 * holder's class. Tapping a row opens HybridPageActivity on the report's url, with a title that
 * depends on the row kind.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.EvaluationReportBean;

import java.util.List;

public class AssessmentRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EvaluationReportBean> reports;
    private int viewType;//1：评估报告、2：自测报告

    public AssessmentRvAdapter(Context context, List<EvaluationReportBean> reports, int viewType) {
        this.context = context;
        this.reports = reports;
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the values 1 and 2 produce a holder; any other viewType given to the constructor
        // leads to the null return below.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.assessment_report_item, parent, false);
            return new AssessmentReportHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_test_report_item, parent, false);
            return new SelfReportHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The record is read once here and captured by the click listener below, so a tap opens
        // the report last bound to this holder.
        EvaluationReportBean report = reports.get(position);
        if (holder instanceof AssessmentReportHolder) {

            ((AssessmentReportHolder) holder).tv_assess_time.setText(report.getStartTime());
            ((AssessmentReportHolder) holder).tv_assess_title.setText(report.getTitle());
            ((AssessmentReportHolder) holder).tv_doctor_name.setText(report.getDoctorName());
            ((AssessmentReportHolder) holder).rl_item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HybridPageActivity.class);
                    intent.putExtra("url", report.getUrl());
                    intent.putExtra("title", "评估报告");
                    intent.putExtra("source", HybridRefreshType.HYBRID_BUY_GOODS);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof SelfReportHolder) {

            ((SelfReportHolder) holder).tv_test_title.setText(report.getTitle());
            ((SelfReportHolder) holder).tv_test_time.setText(report.getStartTime()==null? "" : report.getStartTime());
            ((SelfReportHolder) holder).rl_item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HybridPageActivity.class);
                    intent.putExtra("url", report.getUrl());
                    intent.putExtra("title", "自评报告");
                    intent.putExtra("source", HybridRefreshType.HYBRID_BUY_GOODS);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the reports list, which is held by reference rather than copied.
        return reports.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Ignores position: every row has the same type, fixed when the adapter is built.
        return viewType;
    }

    public class AssessmentReportHolder extends RecyclerView.ViewHolder {

        @BindView(2131493608)
        RelativeLayout rl_item_view;

        @BindView(2131493758)
        TextView tv_assess_title;

        @BindView(2131493784)
        TextView tv_doctor_name;

        @BindView(2131493757)
        TextView tv_assess_time;

        @BindView(2131493836)
        TextView tv_report_detail;

        public AssessmentReportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SelfReportHolder extends RecyclerView.ViewHolder {

        @BindView(2131493608)
        RelativeLayout rl_item_view;

        @BindView(2131493856)
        TextView tv_test_title;

        @BindView(2131493855)
        TextView tv_test_time;

        public SelfReportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
