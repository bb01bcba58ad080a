/*
 * Lists recorded videos in a RecyclerView, with one item_video_back row per VideoBackValueBean
 * showing its video time. Tapping a row navigates through ARouter to the
 * "/circle/RecVideoPlayerActivity" route with that video's URL. ButterKnife fills the row views in
 * the holder's constructor. The RecyclerView callbacks cast and hand off to createHolder and
 * bindHolder.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.net.bean.module_user.VideoBackValueBean;

import java.util.List;

public class VideoPlayBackAdapter extends RecyclerView.Adapter{
    private List<VideoBackValueBean> videos;
    private Context context;

    public VideoPlayBackAdapter(Context context, List<VideoBackValueBean> videos) {
        this.videos = videos;
        this.context = context;
    }

    public class VideoPlayBackHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.video_date)
        TextView date;
        @BindView(R2.id.video_root)
        RelativeLayout root;

        public VideoPlayBackHolder(View view) {
            super(view);
            // Fills date and root before the constructor returns, so bindHolder can use them on
            // every holder this adapter creates.
            ButterKnife.bind(this,view);
        }

    }

    public VideoPlayBackHolder createHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, the layout params written on the row's root in XML are not applied,
        // and the RecyclerView's layout manager supplies default ones instead.
        View view = View.inflate(context, R.layout.item_video_back,null);
        VideoPlayBackHolder holder = new VideoPlayBackHolder(view);
        return holder;
    }

    public void bindHolder(VideoPlayBackHolder holder, int position) {
        final VideoBackValueBean video = videos.get(position);
        holder.date.setText(video.getVideoTime());
        // The listener captures this position's bean and is replaced on every bind, so a recycled
        // row opens the video it currently shows.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route receives the video URL as "videoUrl" and the boolean "isVertival" set
                // to true.
                ARouter.getInstance()
                        .build("/circle/RecVideoPlayerActivity")
                        .withString("videoUrl", video.getVideoUrl())
                        .withBoolean("isVertival",true)
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return videos != null ? videos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((VideoPlayBackHolder) viewHolder,i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }
}
