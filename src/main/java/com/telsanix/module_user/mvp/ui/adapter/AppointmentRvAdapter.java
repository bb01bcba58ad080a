/*
 * Shows appointment records in a RecyclerView, one appointment_list_item row per record.
 * onCreateViewHolder inflates the row into an MViewHolder that ButterKnife binds, and
 * onBindViewHolder hands each holder to bindItem. bindItem reads the record at that position,
 * turns its numeric booking type and status into fixed labels, and loads the department picture
 * with Glide.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.module_user.R2;
import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.ResultAppointmentBean;

import java.util.List;

public class AppointmentRvAdapter extends RecyclerView.Adapter {
    private List<ResultAppointmentBean.RecordsBean> records;
    private Context context;

    public AppointmentRvAdapter(Context context, List<ResultAppointmentBean.RecordsBean> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor makes this throw; an empty list simply shows no
        // rows.
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder is the only place this adapter creates holders.
        bindItem((MViewHolder) holder, position);
    }

    public MViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row, while parent
        // still supplies its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.appointment_list_item, parent, false);
        return new MViewHolder(v);
    }


    public class MViewHolder extends RecyclerView.ViewHolder {


        @BindView(2131493756)
        TextView tv_appoint_title;

        @BindView(2131493755)
        TextView tv_appoint_time;

        @BindView(2131493754)
        TextView tv_appoint_status;

        @BindView(R2.id.iv_left_icon)
        ImageView iv_left_icon;

        @BindView(2131493844)
        TextView tv_shop_name;

        @BindView(2131493843)
        TextView tv_shop_address;

        public MViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; they stay null until this call returns.
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Any code other than 1, 2, 3, 6 or 7 returns an empty string and leaves the title blank; for
     * example code 3 yields 上门康复.
     */
    public String getBookingTypeLabel(int code) {
        String value = "";
        switch (code) {
            case 1:
                value = "到店评估";
                break;
            case 2:
                value = "到店康复";
                break;
            case 3:
                value = "上门康复";
                break;
            case 6:
                value = "上门评估";
                break;
            case 7:
                value = "线上评估";
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Codes 0, 1 and 2 map to labels; any other code gives an empty string.
     */
    public String getBookingStatusLabel(int code) {
        String value = "";
        switch (code) {
            case 0:
                value = "预约成功";
                break;
            case 1:
                value = "已取消";
                break;
            case 2:
                value = "已完成";
                break;
            default:
                break;
        }
        return value;
    }


    public void bindItem(MViewHolder holder, int position) {
        ResultAppointmentBean.RecordsBean record = records.get(position);
        holder.tv_appoint_title.setText(getBookingTypeLabel(record.getBookingType()));
        holder.tv_appoint_time.setText(record.getBookingTime());
        holder.tv_appoint_status.setText(getBookingStatusLabel(record.getBookingStatus()));

        // Glide ties the request to context and cancels any earlier load on the same ImageView, so
        // a recycled holder does not keep the previous record's picture.
        Glide.with(context)
                .asDrawable()
                .load(record.getDepartmentPic())
                .into(holder.iv_left_icon);
        holder.tv_shop_name.setText(record.getTitle());
        holder.tv_shop_address.setText(record.getAddress());
    }
}
