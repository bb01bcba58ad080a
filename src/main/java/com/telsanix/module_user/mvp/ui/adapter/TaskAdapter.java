/*
 * Shows TaskBean item contents in a RecyclerView in two row styles chosen by completion status.
 * Status 1 uses the fragment_activities_item_start layout with StartViewHolder; any other status
 * uses fragment_activities_item_end with EndViewHolder. getItemViewType turns the status into view
 * type 0 or 1, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills the
 * cover, tag, title, time and either subtitle or address for both styles. Only start rows get a
 * click handler, and their tag background takes the item's colour; end rows get a black tag
 * background at alpha 125.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telsanix.health.common.widget.CommonWebviewActivity;
import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_health.TaskBean;
import com.telsanix.net.toast.ToastUtil;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TaskBean.ItemContentBean> items;

    public TaskAdapter(Context context, List<TaskBean.ItemContentBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives type 0 for status 1 and type 1 for any other value, and onCreateViewHolder expects
        // exactly these two. For example, statuses 1, 0 and 2 give types 0, 1 and 1.
        final TaskBean.ItemContentBean bean = items.get(position);
        int type = bean.getCompletionStatus();
        if (type == 1){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final TaskBean.ItemContentBean content = items.get(i);
        // The holder's class, not the position, decides which branch binds, so it has to agree
        // with getItemViewType for the same item.
        if (viewHolder instanceof StartViewHolder){
            StartViewHolder holder = (StartViewHolder) viewHolder;
            // Start rows load the cover without the placeholder, fallback and error options that
            // end rows use.
            Glide.with(context)
                    .asDrawable()
                    .load(content.getCover())
                    .into(holder.cover);

            int status = content.getCompletionStatus();
            // mutate gives this row its own copy of the background drawable, so recolouring it
            // does not affect other rows inflated from the same resource.
            GradientDrawable drawable = (GradientDrawable) ((StartViewHolder) viewHolder).tagView.getBackground().mutate();
            holder.tagView.setText(content.getButtonText());
            switch (status){
                case  0:
                    holder.statusText.setText("");
                    break;
                case  1:
                    holder.statusText.setText("");
                    break;
                case  2:
                    holder.statusText.setText("");
                    break;
                default:
                    break;
            }

            // The item's colour string must be in a form Color.parseColor accepts, such as
            // "#RRGGBB"; otherwise parseColor throws during binding.
            drawable.setColor(Color.parseColor(content.getColor()));

            // Type 8 shows the subtitle and hides the location icon. Every other type shows the
            // address with the icon. Both branches set visibility because a recycled row may still
            // carry the other branch's state.
            if (content.getType() == 8){
                holder.locationIcon.setVisibility(View.GONE);
                holder.subTitleView.setText(content.getSubTitle());
            }else {
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.subTitleView.setText(content.getAddress());
            }

            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty URL ends the click with a toast before the status is
                    // checked.
                    if (TextUtils.isEmpty(content.getUrl())) {
                        ToastUtil.show("");
                        return;
                    }

                    // status is the value read at bind time and captured by the listener. Only 1
                    // opens the web page; 0 and 2 show a toast, and any other value does nothing.
                    if (status == 1) {
                        Intent intent = new Intent(context, CommonWebviewActivity.class);
                        intent.putExtra("title", content.getTitle());
                        intent.putExtra("url", content.getUrl());
                        context.startActivity(intent);
                    }else if (status == 0){
                        ToastUtil.show("");
                    }else if (status ==2){
                        ToastUtil.show("");
                    }
                }
            });
            holder.titleView.setText(content.getTitle());
            holder.timeView.setText(content.getTimePeriod());
        }else if (viewHolder instanceof EndViewHolder) {
            EndViewHolder holder = (EndViewHolder) viewHolder;
            // End rows show the default doctor icon while loading, when the cover is null and when
            // the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.doctor_default_icon)
                    .fallback(R.drawable.doctor_default_icon)
                    .error(R.drawable.doctor_default_icon);
            Glide.with(context)
                    .asBitmap()
                    .load(content.getCover())
                    .apply(options)
                    .into(holder.cover);

            int status = content.getCompletionStatus();
            GradientDrawable drawable = (GradientDrawable) ((EndViewHolder) viewHolder).tagView.getBackground().mutate();
            holder.tagView.setText(content.getButtonText());
            switch (status) {
                case 0:
                    holder.statusText.setText("");
                    break;
                case 1:
                    holder.statusText.setText("");
                    break;
                case 2:
                    holder.statusText.setText("");
                    break;
                default:
                    break;

            }
            // End rows ignore the item's colour. The tag is black at alpha 125 out of 255, about
            // half transparent.
            drawable.setColor(Color.parseColor("#000000"));
            drawable.setAlpha(125);
            holder.tagView.setBackground(drawable);

            if (content.getType() == 8) {
                holder.locationIcon.setVisibility(View.GONE);
                holder.subTitleView.setText(content.getSubTitle());
            } else {
                holder.locationIcon.setVisibility(View.VISIBLE);
                holder.subTitleView.setText(content.getAddress());
            }

            holder.titleView.setText(content.getTitle());
            holder.timeView.setText(content.getTimePeriod());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType returns only 0 or 1, so one of these two branches always matches.
        if (viewType == 0){
            View startView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_activities_item_start, viewGroup, false);
            StartViewHolder startViewHolder = new StartViewHolder(startView);
            return startViewHolder;
        }else if (viewType == 1){
            View endView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_activities_item_end, viewGroup, false);
            EndViewHolder endViewHolder = new EndViewHolder(endView);
            return endViewHolder;
        }
        return null;

    }

    /**
     * Start and end holders look up the same view ids, so both row layouts must define every one
     * of them.
     */
    public class StartViewHolder extends RecyclerView.ViewHolder{

        private CardView card;
        private ImageView cover;
        private TextView statusText;
        private ImageView locationIcon;
        private TextView subTitleView;
        private TextView titleView;
        private TextView timeView;
        private TextView tagView;

        public StartViewHolder(View view) {
            super(view);
            card = (CardView) view.findViewById(R.id.rl_content_item);
            cover = (ImageView) view.findViewById(R.id.iv_content_pic);
            statusText = (TextView) view.findViewById(R.id.tv_complete_status);
            locationIcon = (ImageView) view.findViewById(R.id.iv_location_icon);
            subTitleView = (TextView) view.findViewById(R.id.tv_sub_title);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            timeView = (TextView) view.findViewById(R.id.tv_activities_time);
            tagView = (TextView) view.findViewById(R.id.tv_tag);
        }
    }

    public class EndViewHolder extends RecyclerView.ViewHolder{

        private CardView card;
        private ImageView cover;
        private TextView statusText;
        private ImageView locationIcon;
        private TextView subTitleView;
        private TextView titleView;
        private TextView timeView;
        private TextView tagView;

        public EndViewHolder(View view) {
            super(view);
            card = (CardView) view.findViewById(R.id.rl_content_item);
            cover = (ImageView) view.findViewById(R.id.iv_content_pic);
            statusText = (TextView) view.findViewById(R.id.tv_complete_status);
            locationIcon = (ImageView) view.findViewById(R.id.iv_location_icon);
            subTitleView = (TextView) view.findViewById(R.id.tv_sub_title);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            timeView = (TextView) view.findViewById(R.id.tv_activities_time);
            tagView = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
