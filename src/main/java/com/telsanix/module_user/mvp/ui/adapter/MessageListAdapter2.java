/*
 * Backs a ListView of message records. Each row shows a picture, title and send time, plus a
 * status marker that is visible only while the record's status is 0. A tap opens the record's URL
 * in CommonWebviewActivity, then reports the position and record id to the PageCallback. getView
 * recycles rows through a MessageViewHolder stored in the view tag. refreshVisibleItem sets one
 * record's status to 1 and redraws only that row in place, and only when it is on screen.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.util.DateFormatUtil;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.callback.PageCallback;
import com.telsanix.net.bean.module_user.MessageDetailBean;

import java.util.Date;
import java.util.List;

public class MessageListAdapter2 extends BaseAdapter {
    private Context context;
    private List<MessageDetailBean.RecordsBean> records;
    private LayoutInflater inflater;
    private PageCallback listener;

    public MessageListAdapter2(Context context, List<MessageDetailBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The Context must also implement PageCallback, or this cast throws ClassCastException
        // while the adapter is being built.
        listener = (PageCallback) context;
    }

    public void refreshVisibleItem(ListView lv,final int position){
        // Converts the adapter position into a child index, since only on-screen rows exist as
        // children. For example, position 12 with first visible position 10 gives child 2.
        int firstVI = position - lv.getFirstVisiblePosition();
        int lastVI = position - lv.getFirstVisiblePosition();
        // Rows outside the visible range return here before their record is changed.
        if (firstVI < 0 || lastVI >= lv.getChildCount())
            return;

        // The status is written first, so the getView call below sees 1 rather than 0 and hides
        // the status marker.
        records.get(position).setStatus(1);
        View view = lv.getChildAt(position - lv.getFirstVisiblePosition());
        // Rebinds into the existing child view so it updates in place. The returned view is not
        // needed because it is already attached.
        getView(position,view,lv);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final MessageViewHolder holder;
        // A row is inflated and its views looked up only when no recycled view is supplied. A
        // recycled view brings its holder back through the tag.
        if (view == null){
            view = inflater.inflate(R.layout.activities_remind_item,viewGroup,false);
            holder = new MessageViewHolder();
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_item_view);
            holder.titleView = (TextView) view.findViewById(R.id.tv_activities_title);
            holder.statusView = (TextView) view.findViewById(R.id.tv_activities_status);
            holder.image = (XCRoundRectImageView) view.findViewById(R.id.iv_center_img);
            holder.timeView = (TextView) view.findViewById(R.id.tv_activities_time);
            holder.detailView = (TextView) view.findViewById(R.id.tv_activities_detail);
            view.setTag(holder);
        }else{
            holder = (MessageViewHolder) view.getTag();
        }

        final MessageDetailBean.RecordsBean record = records.get(position);
        Glide.with(context)
                .asBitmap()
                .load(record.getPic())
                .into(holder.image);
        holder.titleView.setText(record.getTitle());
        // Both branches set visibility, so a recycled row never keeps the marker state of its
        // previous record.
        int status = record.getStatus();
        if (status == 0){
            holder.statusView.setVisibility(View.VISIBLE);
        }else {
            holder.statusView.setVisibility(View.GONE);
        }
        // The send time is treated as milliseconds since the epoch, which is what the Date(long)
        // constructor takes.
        Date date = new Date(record.getSendTime());
        holder.timeView.setText(DateFormatUtil.formatDate(date));
        // The listener is replaced on every getView, so it captures the record currently at this
        // position.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommonWebviewActivity.class);
                intent.putExtra("title",record.getTitle());
                intent.putExtra("url",record.getExtras().getUrl());
                context.startActivity(intent);
                // Runs after the activity is started and passes both the list position and the
                // record id.
                listener.onPageChanged(position, record.getId());
            }
        });
        return view;
    }

    static class MessageViewHolder{
        RelativeLayout rootLayout;
        TextView titleView;
        TextView statusView;
        XCRoundRectImageView image;
        TextView timeView;
        TextView detailView;
    }
}
