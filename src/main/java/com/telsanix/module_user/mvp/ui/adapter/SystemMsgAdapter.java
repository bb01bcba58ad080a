/*
 * Shows system messages in a RecyclerView as plain title and send-time rows from ResultMessageBean
 * records. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder, which
 * do the inflating and binding. There is no click handling and no per-row state.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.ResultMessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemMsgAdapter extends RecyclerView.Adapter {
    private List<ResultMessageBean.RecordsBean> records;

    public SystemMsgAdapter(List<ResultMessageBean.RecordsBean> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because holders come only from createHolder.
        this.bindHolder((SystemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    public void bindHolder(SystemViewHolder holder, final int position) {
        final ResultMessageBean.RecordsBean item = records.get(position);
        holder.titleView.setText(item.getTitle());

        // sendTime is read as milliseconds since the epoch and formatted as year-month-day with a
        // 24-hour time in the default locale. A new SimpleDateFormat is built on each bind, so no
        // formatter is shared between rows.
        Date date = new Date(item.getSendTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        holder.timeView.setText(sdf.format(date));
    }

    public SystemViewHolder createHolder(ViewGroup parent, int viewType) {
        // 创建一个View，作为ViewHolder的投影
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_system_msg_item, parent, false);
        // 返回创建好的SystemViewHolder
        return new SystemViewHolder(view);
    }

    public class SystemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView timeView;

        public SystemViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_msg_title);
            timeView = (TextView) view.findViewById(R.id.tv_msg_time);
        }
    }
}
