/*
 * Lists the videos of one course, one row per VideoItemsBean, and opens IjkMediaPlayerActivity for
 * a tapped video. The planId, buyUrl and courseId given to the constructor are not shown in the
 * rows. They are only forwarded as intent extras, together with the tapped position and the whole
 * item list. A video with a null or empty id is drawn with an overlay and a lock icon, and tapping
 * it does nothing.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.activity.IjkMediaPlayerActivity;
import com.telsanix.net.bean.module_health.VideoItemsBean;


import java.io.Serializable;
import java.util.List;

public class CourseListRvAdapter extends RecyclerView.Adapter<CourseListRvAdapter.MViewHolder> {

    private List<VideoItemsBean> items;
    private Context context;
    /**
     * planId, buyUrl and courseId have no setters, so they stay fixed for the adapter's life and
     * go unchanged into every player intent.
     */
    private int planId;
    private String buyUrl;
    private int courseId;
    private LayoutInflater inflater;

    public CourseListRvAdapter(Context context, List<VideoItemsBean> items, int planId, String buyUrl, int courseId) {
        this.context = context;
        this.items = items;
        this.planId = planId;
        this.buyUrl = buyUrl;
        this.courseId = courseId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // items must not be null, since its size is read with no check.
        return items.size();
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        final VideoItemsBean video = items.get(position);
        Glide.with(context).asBitmap()
                .load(video.getPicture())
                .into(holder.iv_video_cover);
        // A non-null, non-empty video id hides the cover overlay and lock. A null or empty id
        // shows both.
        if (video.getVideoId() != null && !video.getVideoId().equals("")) {
            holder.iv_video_cover_bg.setVisibility(View.GONE);
            holder.iv_video_cover_lock.setVisibility(View.GONE);
        } else {
            holder.iv_video_cover_bg.setVisibility(View.VISIBLE);
            holder.iv_video_cover_lock.setVisibility(View.VISIBLE);
        }
        holder.tv_video_title.setText(video.getName());
        holder.tv_video_desc.setText(video.getDesc());
        holder.rl_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the id test that controls the overlay, so a row showing the lock
                // ignores taps.
                if (video.getVideoId() != null && !video.getVideoId().equals("")) {
                    Intent intent = new Intent(context, IjkMediaPlayerActivity.class);
                    intent.putExtra("buyUrl", buyUrl);
                    intent.putExtra("planId", planId);
                    intent.putExtra("courseId", courseId);
                    // coursePos is the adapter position at bind time, so it indexes into the
                    // courseList sent alongside it.
                    intent.putExtra("coursePos", position);
                    // The list is cast to Serializable, so items must be a serializable List such
                    // as ArrayList, or the cast throws ClassCastException on tap. Its elements
                    // must also be serializable for the intent to be delivered.
                    intent.putExtra("courseList", (Serializable) items);
                    context.startActivity(intent);
                }
            }
        });
    }

    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = inflater.inflate(R.layout.activity_courselist_item, parent, false);
        return new MViewHolder(inflate);
    }

    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131493715)
        RelativeLayout rl_content_item;
        @BindView(R2.id.iv_video_cover)
        ImageView iv_video_cover;
        @BindView(R2.id.iv_video_cover_bg)
        View iv_video_cover_bg;
        @BindView(R2.id.iv_video_cover_lock)
        ImageView iv_video_cover_lock;
        @BindView(2131494040)
        TextView tv_video_title;
        @BindView(2131494034)
        TextView tv_video_desc;

        public MViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills every field above through
            // CourseListRvAdapter$MViewHolder_ViewBinding before any bind uses them.
            ButterKnife.bind(this, view);
        }
    }
}
