/*
 * Lists EvaluationBean records in a RecyclerView and opens a record's URL in CommonWebviewActivity
 * when its row is tapped. Every row uses the evaluation_records_item layout and one
 * EvaluationViewHolder type. onBindViewHolder fills in the title, start time and doctor name, then
 * attaches the click handler. The constructor's Context is kept so the handler can start the
 * activity.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.EvaluationBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EvaluationBean> items;

    public EvaluationAdapter(Context context, List<EvaluationBean> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Final so the click listener captures the record bound at this position.
        final EvaluationBean evaluation = items.get(i);
        if (viewHolder instanceof EvaluationViewHolder) {
            EvaluationViewHolder holder = (EvaluationViewHolder) viewHolder;
            holder.titleView.setText(evaluation.getTitle());
            holder.timeView.setText(evaluation.getStartTime());
            holder.personView.setText(evaluation.getDoctorName());
            // A new listener replaces the old one on each bind, so a recycled row opens the record
            // it shows now, not the one it showed before.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A record whose URL is null or empty gets a toast, and nothing opens.
                    if (TextUtils.isEmpty(evaluation.getUrl())) {
                        ToastUtil.show("");
                        return;
                    }

                    // The web activity receives the record's URL and title under the "url" and
                    // "title" extras.
                    Intent intent = new Intent(context, CommonWebviewActivity.class);
                    intent.putExtra("url", evaluation.getUrl());
                    intent.putExtra("title", evaluation.getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since size() is called on it
        // directly.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View startView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.evaluation_records_item, viewGroup, false);
        EvaluationViewHolder startViewHolder = new EvaluationViewHolder(startView);
        return startViewHolder;
    }

    public class EvaluationViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout;
        private TextView titleView;
        private TextView timeView;
        private TextView personView;

        public EvaluationViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_content_item);
            titleView = (TextView) view.findViewById(R.id.tv_evaluation_title);
            timeView = (TextView) view.findViewById(R.id.tv_evaluation_time);
            personView = (TextView) view.findViewById(R.id.tv_evaluation_person);
        }
    }
}
