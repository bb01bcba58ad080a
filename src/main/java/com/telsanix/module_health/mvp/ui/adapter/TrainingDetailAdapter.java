/*
 * Shows training course videos in a RecyclerView. Each row has a cover image, name, description
 * and a tag that is visible only for free videos. Tapping a row whose video id passes
 * StringUtils.isNotEmpty opens the player with a bundle holding the whole list and the tapped
 * index. Any other row opens a hybrid page at buyUrl. buyUrl is read when the tap happens, so
 * calling setBuyUrl later also affects rows that are already bound.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.activity.IjkMediaPlayerActivity;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.io.Serializable;
import java.util.List;

public class TrainingDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<VideoItemsBean> courseList;
    /**
     * Passed to the player in the bundle under "goodId".
     */
    private int goodId;
    /**
     * Null until setBuyUrl is called. Both tap paths pass whatever value it holds at the time of
     * the tap.
     */
    private String buyUrl;

    public TrainingDetailAdapter(Context context, List<VideoItemsBean> courseList,int goodId) {
        this.courseList = courseList;
        this.context = context;
        this.goodId = goodId;
        inflater = LayoutInflater.from(context);
    }

    /**
     * onCreateViewHolder delegates here. Every row uses the same layout, and viewType is ignored.
     */
    public MViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_training_detail, parent, false);
        return new MViewHolder(view);
    }

    public void bindHolder(MViewHolder holder, final int position) {
        // The video and the final position are captured for the click listener, so a tap acts on
        // the data bound in this call.
        final VideoItemsBean video = courseList.get(position);
        Glide.with(context)
                .asBitmap()
                .load(video.getPicture())
                .into(holder.iv);
        holder.course_title.setText(video.getName());
        holder.course_action.setText(video.getDesc());
        // The tag is shown only when isFree is true. Otherwise it is removed from layout.
        holder.tag.setVisibility(video.isFree() ? View.VISIBLE:View.GONE );
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play the video if there is one, otherwise open the purchase page
                Intent intent;
                if (StringUtils.isNotEmpty(video.getVideoId())) {
                    intent = new Intent(context, IjkMediaPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    // Besides the video id and the index, the bundle carries buyUrl, type 1,
                    // goodId, the title and the whole list. The cast requires the list object to
                    // be Serializable.
                    bundle.putString("vod_id", video.getVideoId());
                    bundle.putInt("coursePos", position);
                    bundle.putString("buyUrl",buyUrl);
                    bundle.putInt("type", 1);
                    bundle.putInt("goodId",goodId);
                    bundle.putString("vod_title", video.getTitle());
                    bundle.putSerializable("courseList", (Serializable) courseList);
                    intent.putExtras(bundle);
                } else {
                    // A row without a video id opens buyUrl in the hybrid page under a fixed
                    // title. The source value tells that page which refresh type applies.
                    intent = new Intent(context, HybridPageActivity.class);
                    intent.putExtra("url",buyUrl);
                    intent.putExtra("title","购买完整计划");
                    intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_COURSE);
                }
                context.startActivity(intent);
            }
        });
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns an MViewHolder through
        // createHolder.
        bindHolder((MViewHolder)holder ,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent ,viewType);
    }

    static class MViewHolder extends RecyclerView.ViewHolder {

        /**
         * The annotations use R2 ids, and the binding class resolves the matching R ids.
         */
        @BindView(R2.id.course_img)
        RCImageView iv;
        @BindView(R2.id.course_title)
        TextView course_title;
        @BindView(R2.id.course_action)
        TextView course_action;
        @BindView(R2.id.tag)
        TextView tag;
        @BindView(R2.id.root)
        RelativeLayout root;
        public MViewHolder(View holderView) {
            super(holderView);
            // Binding runs in the constructor, so all five fields are set before bindHolder ever
            // uses the holder.
            ButterKnife.bind(this, holderView);
        }
    }
}
