/*
 * Shows InterrogationRecordBean records in a RecyclerView, with one activity_interrogation_item
 * row per RecordsBean. Each row shows type, date, time and doctor name, plus a doctor avatar
 * loaded by Glide. onCreateViewHolder and onBindViewHolder only cast and hand off to createHolder
 * and bindHolder, which do the inflating and filling.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.InterrogationRecordBean;

import java.util.List;

public class InterrogationRecordAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Read by position at bind time. Must not be null, because getItemCount calls size() on it.
     */
    private List<InterrogationRecordBean.RecordsBean> records;

    public InterrogationRecordAdapter(Context context, List<InterrogationRecordBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    public class InterrogationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor and reused every time the holder is rebound.
         */
        public final TextView typeView;
        public final TextView dateView;
        public final TextView timeView;

        public final ImageView doctorAvatar;
        public final TextView doctorNameView;

        public InterrogationViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_interr_type);
            dateView = (TextView) itemView.findViewById(R.id.tv_connect_time);
            timeView = (TextView) itemView.findViewById(R.id.tv_connect_duration);

            doctorAvatar = (ImageView) itemView.findViewById(R.id.iv_doctor_icon);
            doctorNameView = (TextView) itemView.findViewById(R.id.tv_doctor_name);
        }
    }

    public InterrogationViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params suited to the
        // RecyclerView, while the RecyclerView attaches it itself.
        View interView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_interrogation_item, viewGroup, false);
        InterrogationViewHolder interViewHolder = new InterrogationViewHolder(interView);
        return interViewHolder;
    }

    public void bindHolder(InterrogationViewHolder viewHolder, int position) {
        InterrogationRecordBean.RecordsBean record = records.get(position);
        viewHolder.typeView.setText(record.getType());
        viewHolder.dateView.setText(record.getDate());
        viewHolder.timeView.setText(record.getTime());
        // Glide loads the avatar into this row's ImageView. A new load into the same target
        // replaces the earlier request, so a recycled row does not receive an avatar meant for its
        // previous record.
        Glide.with(context)
                .asDrawable()
                .load(record.getDoctorAvatar())
                .into(viewHolder.doctorAvatar);
        viewHolder.doctorNameView.setText(record.getDoctorName());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((InterrogationViewHolder) viewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }
}
