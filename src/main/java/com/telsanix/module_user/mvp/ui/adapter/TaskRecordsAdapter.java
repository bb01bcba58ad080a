/*
 * Renders task records in a RecyclerView as one flat list in which some entries are date headers
 * and the rest are records. getItemViewType maps each bean's title flag to view type 0 or 1, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder dispatches on the
 * holder's class. It fills a header with the date, or a record row with title, subtitle, tag and a
 * location icon.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.TaskRecordsBean;

import java.util.List;

public class TaskRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TaskRecordsBean.ListBean> items;

    public TaskRecordsAdapter(Context context, List<TaskRecordsBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Title entries get type 0 and all others type 1; these are the only two values returned,
        // and onCreateViewHolder handles both.
        if (this.items.get(position).isTitleType()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskRecordsBean.ListBean bean = this.items.get(position);
        // Header rows show only the date, so returning here leaves the record branch unused.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleView.setText(bean.getDate());
            return;
        }
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder item = (RecordViewHolder) holder;
            // Types 5, 6 and 7 show the location icon. Every other type hides it, which also
            // resets an icon left visible on a recycled holder.
            switch (bean.getType()) {
                case 5:
                case 6:
                case 7:
                    item.locationIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    item.locationIcon.setVisibility(View.GONE);
                    break;
            }
            item.trainTheme.setText(bean.getTitle());
            item.trainDesc.setText(bean.getSubTitle());
            item.trainService.setText(bean.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0 or 1, which getItemViewType never produces.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.task_records_title_item, parent, false));
                break;
            case 1:
                holder = new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.task_records_item, parent, false));
                break;
        }
        return holder;
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_itemt_title);
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private ImageView locationIcon;
        private TextView trainDesc;
        private TextView trainTheme;
        private TextView completeStatus;
        private TextView trainService;

        public RecordViewHolder(View itemView) {
            super(itemView);
            completeStatus = (TextView) itemView.findViewById(R.id.tv_complete_status);
            locationIcon = (ImageView) itemView.findViewById(R.id.iv_location_icon);
            trainDesc = (TextView) itemView.findViewById(R.id.tv_train_desc);
            trainTheme = (TextView) itemView.findViewById(R.id.tv_train_theme);
            trainService = (TextView) itemView.findViewById(R.id.tv_train_service);
        }
    }
}
