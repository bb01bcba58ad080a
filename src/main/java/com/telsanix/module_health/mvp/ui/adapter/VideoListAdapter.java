/*
 * ListView adapter for a video playlist that draws each VideoItemsBean as a cover, a title, and
 * play, lock and shade overlays. The mode given to the constructor picks which bean fields feed a
 * row. Mode 0 uses name, picture and video id; mode 2 uses title, pic and content; any other mode
 * sets nothing on the row. setSelectedPosition marks one bean selected and redraws, so that bean's
 * row shows the play icon and the selected text color if it is playable.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telsanix.module_health.R;
import com.telsanix.net.bean.module_health.VideoItemsBean;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private Context context;
    private List<VideoItemsBean> videos;
    private LayoutInflater inflater;
    /**
     * Only the values 0 and 2 are handled in getView.
     */
    private int mode;

    public VideoListAdapter(Context context, List<VideoItemsBean> data, int mode) {
        this.videos = data;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mode = mode;
    }

    /**
     * Sets the flag on the chosen bean and clears it on every other bean, so at most one bean is
     * selected; a position outside the list leaves none selected. Example: with three beans and
     * position 1, beans 0 and 2 become unselected and bean 1 becomes selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        for (int i = 0; i < videos.size(); i++) {
            VideoItemsBean bean = videos.get(i);
            if (i == selectedPosition) {
                if (!bean.isSelected()) {
                    bean.setSelected(true);
                }
            } else {
                bean.setSelected(false);
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int i) {
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        VideoViewHolder holder;
        // Child views are looked up once per new row and cached in a holder set as the view's tag;
        // a recycled view reuses that holder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_video_list, null);
            holder = new VideoViewHolder();
            holder.container = convertView.findViewById(R.id.ll_content_item);
            holder.coverView = convertView.findViewById(R.id.iv_video_cover);
            holder.playStatusView = convertView.findViewById(R.id.iv_play_status);
            holder.titleView = convertView.findViewById(R.id.tv_content);
            holder.coverBgView = convertView.findViewById(R.id.iv_video_cover_bg);
            holder.lockView = convertView.findViewById(R.id.iv_video_cover_lock);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        VideoItemsBean item = videos.get(i);

        // A null bean leaves a recycled row showing whatever it displayed last.
        if(item != null ) {
            // Each branch below sets all three overlays and the text color, so a recycled row
            // keeps no overlay state from its previous item.
            if (mode == 0) {
                holder.titleView.setText(item.getName());
                // 直接从网络上读取的画面图数据
                Glide.with(context).asBitmap()
                        .load(item.getPicture())
                        .error(R.drawable.little_pic)
                        .dontAnimate()
                        .into(holder.coverView);

                // A non-empty video id means the item is playable: the shade and lock are hidden,
                // and the play icon and selected color appear only when the item is selected. An
                // empty or null id shows the shade and lock and never the play icon, even when the
                // item is selected.
                if(!TextUtils.isEmpty(item.getVideoId())){
                    holder.coverBgView.setVisibility(View.GONE);
                    holder.lockView.setVisibility(View.GONE);
                    if(!item.isSelected()){
                        holder.playStatusView.setVisibility(View.GONE);
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.playStatusView.setVisibility(View.VISIBLE);
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.video_text_color_selected));
                    }
                } else {
                    holder.coverBgView.setVisibility(View.VISIBLE);
                    holder.lockView.setVisibility(View.VISIBLE);
                    holder.playStatusView.setVisibility(View.GONE);
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else if (mode == 2) {
                holder.titleView.setText(item.getTitle());

                // 直接从网络上读取的画面图数据
                Glide.with(context).asBitmap()
                        .load(item.getPic())
                        .error(R.drawable.little_pic)
                        .dontAnimate()
                        .into(holder.coverView);

                // Same rule as mode 0, but keyed on the content field: non-empty content shows the
                // item unlocked, and empty content shows it locked.
                if(!TextUtils.isEmpty(item.getContent())){
                    holder.coverBgView.setVisibility(View.GONE);
                    holder.lockView.setVisibility(View.GONE);
                    if(!item.isSelected()){
                        holder.playStatusView.setVisibility(View.GONE);
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.playStatusView.setVisibility(View.VISIBLE);
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.video_text_color_selected));
                    }
                } else {
                    holder.coverBgView.setVisibility(View.VISIBLE);
                    holder.lockView.setVisibility(View.VISIBLE);
                    holder.playStatusView.setVisibility(View.GONE);
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        }
        return convertView;
    }

    class VideoViewHolder {
        RelativeLayout container;
        ImageView coverView;
        ImageView playStatusView;
        TextView titleView;
        ImageView lockView;
        View coverBgView;
    }
}
