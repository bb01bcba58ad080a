/*
 * Backs a ListView of task reminders from MessageDetailBean records. Each row shows an unread
 * marker for status 0, a title, icon color and short label chosen by msgType, the contents or a
 * placeholder text, and the send time. A row tap first reports its position and id to the hosting
 * Context, which must implement PageCallback. It then opens the service detail route through
 * ARouter with the id and type from the record's extras. refreshItem lets the caller mark one
 * record read and redraw just its visible row.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telsanix.health.common.util.DateFormatUtil;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.PageCallback;
import com.telsanix.net.bean.module_user.MessageDetailBean;

import java.util.Date;
import java.util.List;

public class TaskRemindAdapter extends BaseAdapter {
    private Context context;
    private List<MessageDetailBean.RecordsBean> records;
    private PageCallback listener;
    private LayoutInflater inflater;

    public TaskRemindAdapter(Context context, List<MessageDetailBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast throws ClassCastException unless the Context implements PageCallback.
        listener = (PageCallback) context;
    }

    /**
     * Sets status 1 and rebinds the row in place, found by its offset from the first visible
     * position, so position 7 with first visible 5 is child 2. When the row is off screen, nothing
     * changes, including the status.
     */
    public void refreshItem(ListView listView, int position){
        int childIndex = position - listView.getFirstVisiblePosition();
        if (childIndex >= 0 && childIndex < listView.getChildCount()){
            records.get(position).setStatus(1);
            View view = listView.getChildAt(childIndex);
            getView(position, view, listView);
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TaskViewHolder holder;
        if (view == null){
            view = inflater.inflate(R.layout.task_remind_item, parent, false);
            holder = new TaskViewHolder();
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_item_view);
            holder.leftIcon = (ImageView)view.findViewById(R.id.iv_left_icon);
            holder.taskTitle = (TextView) view.findViewById(R.id.tv_task_title);
            holder.taskStatus = (TextView) view.findViewById(R.id.tv_task_status);
            holder.taskDesc = (TextView) view.findViewById(R.id.tv_task_desc);
            holder.taskTime = (TextView) view.findViewById(R.id.tv_task_time);
            holder.contentIndex = (TextView) view.findViewById(R.id.tv_content_index);
            view.setTag(holder);
        }
        else
            holder = (TaskViewHolder) view.getTag();

        final MessageDetailBean.RecordsBean item = records.get(position);
        // Status 0 shows the unread marker, and any other value hides it.
        if (item.getStatus() == 0)
            holder.taskStatus.setVisibility(View.VISIBLE);
        else
            holder.taskStatus.setVisibility(View.GONE);

        // Only msgType 5, 6, 7 and 11 set the title, color and label. Any other value leaves these
        // views as the recycled row last had them.
        switch (item.getMsgType()){
            case 5:
                holder.taskTitle.setText("上门服务");
                GradientDrawable gd = (GradientDrawable) holder.leftIcon.getBackground();
                // mutate gives this view its own drawable state, so recoloring does not change
                // other views that share the same background resource.
                gd.mutate();
                gd.setColor(Color.parseColor("#5079FF"));
                holder.leftIcon.setBackground(gd);
                holder.contentIndex.setText("上门");
                break;
            case 6:
                holder.taskTitle.setText("到店服务");
                GradientDrawable gd2 = (GradientDrawable) holder.leftIcon.getBackground();
                gd2.mutate();
                gd2.setColor(Color.parseColor("#FFC16E"));
                holder.leftIcon.setBackground(gd2);
                holder.contentIndex.setText("到店");
                break;
            case 7:
                holder.taskTitle.setText("到店评估");
                GradientDrawable gd3 = (GradientDrawable) holder.leftIcon.getBackground();
                gd3.mutate();
                gd3.setColor(Color.parseColor("#FFC16E"));
                holder.leftIcon.setBackground(gd3);
                holder.contentIndex.setText("到店");
                break;
            case 11:
                holder.taskTitle.setText("上门评估");
                GradientDrawable gd4 = (GradientDrawable) holder.leftIcon.getBackground();
                gd4.mutate();
                gd4.setColor(Color.parseColor("#5079FF"));
                holder.leftIcon.setBackground(gd4);
                holder.contentIndex.setText("上门");
                break;
        }
        // Null contents are replaced by a fixed placeholder text.
        holder.taskDesc.setText(item.getContents() == null ? "描述为空" : item.getContents());

        Date date = new Date(item.getSendTime());
        holder.taskTime.setText(DateFormatUtil.formatDate(date));

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The read report is sent before navigation. The extras must be non-null and their
                // type a decimal integer string; otherwise a NullPointerException or
                // NumberFormatException ends the click before navigating.
                listener.onPageChanged(position, item.getId());
                ARouter.getInstance().build("/health/ServiceDetailActivity")
                        .withInt("id", item.getExtras().getId())
                        .withInt("type", Integer.parseInt(item.getExtras().getType()))
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        });

        return view;
    }

    static class TaskViewHolder {
        RelativeLayout rootLayout;
        TextView taskTitle, taskStatus, taskDesc, taskTime;
        TextView contentIndex;
        ImageView leftIcon;
    }
}
