/*
 * Shows training courses in a RecyclerView, one row per CourseDetailValueBean in the list given to
 * the constructor. onCreateViewHolder inflates item_course_detail and wraps it in MViewHolder,
 * whose fields are filled by its binding class. onBindViewHolder then loads the cover, name,
 * action count and status tag for the bean at that position, and makes the row open
 * TrainingCourseDetailActivity. The list is kept by reference, so the caller must notify the
 * adapter after changing it.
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
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.activity.TrainingCourseDetailActivity;
import com.telsanix.net.bean.module_health.CourseDetailValueBean;

import java.util.List;

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.MViewHolder> {

    private List<CourseDetailValueBean> items;
    private Context context;
    private LayoutInflater inflater;

    public CourseDetailAdapter(Context context, List<CourseDetailValueBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // items must not be null here, since its size is read with no check.
        return items.size();
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        final CourseDetailValueBean bean = items.get(position);

        Glide.with(context)
                .asBitmap()
                .load(bean.getSalePic())
                .into(holder.course_bg);

        holder.course_name.setText(bean.getName());
        // The count is followed by a fixed suffix, so a count of 8 shows "8个动作".
        holder.course_action.setText(bean.getCount() + "个动作");
        // The listener is set again on every bind, so a recycled row opens the course it now
        // shows. The bean's id is passed as the "goodId" extra.
        holder.rl_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TrainingCourseDetailActivity.class).putExtra("goodId", bean.getId()));
            }
        });

        // Status values other than 0, 1 and 2 make no change to the tag view.
        int status = bean.getStatus();
        if (status == 0) {
            //状态0不显示标签
            holder.course_tag.setVisibility(View.GONE);
        } else if (status == 1) {
            //状态1        免费
            holder.course_tag.setVisibility(View.VISIBLE);
            holder.course_tag.setImageResource(R.drawable.icon_course_free);
        }
        if (status == 2) {
            //状态2        收费
            holder.course_tag.setVisibility(View.VISIBLE);
            holder.course_tag.setImageResource(R.drawable.icon_course_buy);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = inflater.inflate(R.layout.item_course_detail, parent, false);
        return new MViewHolder(inflate);
    }

    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131493715)
        RelativeLayout rl_content_item;
        @BindView(R2.id.course_name)
        TextView course_name;
        @BindView(R2.id.course_action)
        TextView course_action;
        @BindView(R2.id.course_bg)
        RCImageView course_bg;
        @BindView(R2.id.course_tag)
        ImageView course_tag;

        public MViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs CourseDetailAdapter$MViewHolder_ViewBinding for this holder,
            // so every field above is set before onBindViewHolder reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
