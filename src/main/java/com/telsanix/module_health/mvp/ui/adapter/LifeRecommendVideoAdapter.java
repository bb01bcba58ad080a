/*
 * ListView adapter that shows recommended videos as rows with a cover image, title and subtitle.
 * Tapping a row opens LifeDetailActivity, passing the video's fields as extras, and then finishes
 * the hosting activity. getCount treats a null list as empty, so getView is never asked for a row
 * in that case.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.ui.activity.LifeDetailActivity;
import com.telsanix.net.bean.module_health.RecommendVideoBean;

import java.util.List;

/**
 * 本adapter准备废弃
 */
@Deprecated
public class LifeRecommendVideoAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Package-private and held by reference; a null value counts as zero rows.
     */
    List<RecommendVideoBean> videos;

    public LifeRecommendVideoAdapter(Activity activity, List<RecommendVideoBean> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so rows are never recycled.
        View itemView = View.inflate(activity, R.layout.item_life_recommend_video, null);
        RelativeLayout rlRoot = itemView.findViewById(R.id.root);
        XCRoundRectImageView xivImg = itemView.findViewById(R.id.life_img);
        TextView itTitle = itemView.findViewById(R.id.life_recommend_title);
        TextView itSubTitle = itemView.findViewById(R.id.life_recommend_sub_title);
        final RecommendVideoBean video = videos.get(position);
        Glide.with(activity).asDrawable().load(video.getCover()).into(xivImg);
        itTitle.setText(video.getTitle());
        itSubTitle.setText(video.getSubTitle());
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LifeDetailActivity.class);
                // The extras carry title, subtitle, mainpoint from the description, imgurl from
                // the cover and vid from the video id.
                intent.putExtra("title", video.getTitle());
                intent.putExtra("subtitle", video.getSubTitle());
                intent.putExtra("mainpoint", video.getDesc());
                intent.putExtra("imgurl", video.getCover());
                intent.putExtra("vid", video.getVideoId());
                activity.startActivity(intent);
                // Finishing right after starting the detail screen closes this screen instead of
                // keeping it on the back stack.
                activity.finish();
            }
        });
        return itemView;
    }
}
