/*
 * Shows video course items in a RecyclerView and turns a tap on a row into navigation.
 * onCreateViewHolder inflates one row layout, and onBindViewHolder fills it from the item at its
 * position: a cover loaded by Glide, the title, a paid label, the doctor name and an optional
 * level. setPlayParams stores the channel, plan id and purchase URL that all rows share, and the
 * click handler reads them at tap time.
 */
package com.telsanix.module_circle.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.telsanix.health.R;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_circle.mvp.ui.activity.RecVideoPlayerActivity;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.io.Serializable;
import java.util.List;

public class RecVideoRvAdapter extends RecyclerView.Adapter {
    private List<VideoItemsBean> videoList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Until setPlayParams runs, channel and planId are 0 and buyUrl is null.
     */
    private int channel;
    private int planId;
    private String buyUrl;

    public RecVideoRvAdapter(Context context, List<VideoItemsBean> videoList) {
        this.videoList = videoList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public RecVideoRvAdapter.MViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(com.telsanix.module_circle.R.layout.rec_video_item, parent, false);
        return new RecVideoRvAdapter.MViewHolder(view);
    }

    /**
     * 设置课程播放的参数
     */
    public void setPlayParams(int channel, int planId, String buyUrl) {
        this.channel = channel;
        this.planId = planId;
        this.buyUrl = buyUrl;
    }

    /**
     * position is final so the click listener below reports the index this row was bound at. The
     * listener is replaced on every bind, so a recycled holder never keeps an old item.
     */
    public void bindViewHolder(RecVideoRvAdapter.MViewHolder holder, final int position) {
        final VideoItemsBean item = videoList.get(position);
        Glide.with(context)
                .asBitmap()
                .load(item.getPic())
                .into(holder.iv_info_cover);
        holder.tv_info_title.setText(item.getTitle());
        //课程标签
        if (item.isFree()) {
            holder.tv_course_label.setVisibility(View.GONE);
        } else {
            holder.tv_course_label.setVisibility(View.VISIBLE);
        }
        //医生姓名
        holder.tv_doctor_name.setText(item.getDoctorName());
        // The divider and the level text appear together only when the level is non-null and
        // non-empty. Otherwise both are hidden, so a reused row never shows an old level.
        if (item.getDoctorLevel() != null && !item.getDoctorLevel().equals("")) {
            holder.line_divide.setVisibility(View.VISIBLE);
            holder.tv_doctor_type.setVisibility(View.VISIBLE);
            holder.tv_doctor_type.setText(item.getDoctorLevel());
        } else {
            holder.line_divide.setVisibility(View.GONE);
            holder.tv_doctor_type.setVisibility(View.GONE);
        }
        holder.rl_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // There are three branches. Empty or null content opens the purchase page with
                // buyUrl. Otherwise, a channel other than 1 routes to the player by path with the
                // whole list and the tapped index, and channel 1 opens RecVideoPlayerActivity with
                // the content as the video URL. Example: channel 0 and position 3 pass coursePos 3
                // and the full list.
                if (TextUtils.isEmpty(item.getContent())) {

                    //跳转至购买专栏页面
                    intent = new Intent(context, HybridPageActivity.class);
                    intent.putExtra("url", buyUrl);
                    intent.putExtra("title", "购买专栏");
                    intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_SPECIAL);
                } else if (channel != 1) {
                    //点播 跳转IjkMediaPlayerActivity
                    ARouter.getInstance().build("/health/IjkMediaPlayerActivity")
                            .withString("buyUrl", buyUrl)
                            .withInt("videoType", 1)
                            .withInt("planId", planId)
                            .withInt("courseId", 0)
                            .withInt("channel", channel)
                            .withInt("coursePos", position)
                            .withSerializable("courseList", (Serializable) videoList)
                            .navigation();
                    // The routed branch navigates by itself and builds no Intent, so it returns
                    // before startActivity.
                    return;

                } else {
                    intent = new Intent(context, RecVideoPlayerActivity.class);
                    intent.putExtra("videoUrl", item.getContent());
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns only MViewHolder instances, so this cast holds for every
        // holder passed back.
        bindViewHolder((RecVideoRvAdapter.MViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    static class MViewHolder extends RecyclerView.ViewHolder {
        public MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.rl_content_item)
        RelativeLayout rl_content_item;
        @BindView(R.id.iv_info_cover)
        RCImageView iv_info_cover;
        @BindView(R.id.tv_info_title)
        TextView tv_info_title;
        @BindView(R.id.tv_course_label)
        TextView tv_course_label;
        @BindView(R.id.tv_doctor_name)
        TextView tv_doctor_name;
        @BindView(R.id.line_divide)
        View line_divide;
        @BindView(R.id.tv_doctor_type)
        TextView tv_doctor_type;
    }
}
