/*
 * Fills a RecyclerView with recommended training courses taken from a list of
 * TrainPlanBean.CourseItemBean. onCreateViewHolder inflates the item_recommend_course row through
 * createHolder, and the holder's constructor binds its views by id. onBindViewHolder casts each
 * holder and hands it to bindHolder, which writes the title, a free or paid tag, a cover image and
 * an action count. A tap on the row opens TrainingCourseDetailActivity for that course. The
 * adapter keeps the caller's list as given, so changes to that list show up only after the
 * RecyclerView is told to refresh.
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
import com.telsanix.net.bean.module_health.TrainPlanBean;

import java.util.List;

public class RecommendCourseAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list is used directly, not copied, and is the only source for getItemCount and
     * bindHolder.
     */
    private List<TrainPlanBean.CourseItemBean> courses;

    public RecommendCourseAdapter(Context context, List<TrainPlanBean.CourseItemBean> courses) {
        this.courses = courses;
        this.context = context;
        // Built once from the constructor's context and reused for every row that is inflated.
        inflater = LayoutInflater.from(context);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_content_item)
        RelativeLayout ll_content_item;
        @BindView(R2.id.iv_course_icon)
        RCImageView iv_course_icon;
        @BindView(R2.id.course_tag)
        ImageView course_tag;
        @BindView(R2.id.tv_course_title)
        TextView tv_course_title;
        @BindView(R2.id.tv_course_content)
        TextView tv_course_content;

        public MyViewHolder(View view) {
            super(view);
            // Binds the annotated fields to views inside this row, so they are usable from the end
            // of construction onward.
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Called for each visible row with its adapter position. The position must be in range for the
     * courses list, otherwise get throws.
     */
    public void bindHolder(final MyViewHolder holder, final int position) {
        final TrainPlanBean.CourseItemBean course = courses.get(position);
        holder.tv_course_title.setText(course.getName());
        int courseTypeTag =course.getStatus();
        // Status 0 hides the tag, 1 shows the free icon and 2 shows the paid icon. Any other value
        // leaves the tag as the recycled row last had it.
        switch (courseTypeTag) {
            case 0:
                holder.course_tag.setVisibility(View.GONE);

                break;
            case 1://免费
                holder.course_tag.setVisibility(View.VISIBLE);
                holder.course_tag.setImageResource(R.drawable.icon_course_free);
                break;
            case 2://收费
                holder.course_tag.setVisibility(View.VISIBLE);
                holder.course_tag.setImageResource(R.drawable.icon_course_buy);
                break;
        }

        // A cover is loaded only when the course has a non-empty picture list. With null or an
        // empty list, the else branch shows a placeholder instead.
        if (course.getPics() != null&& course.getPics().size()>0) {
            Glide.with(context).asBitmap() .load(course.getSalePic()).into(holder.iv_course_icon);


        } else {
            // Cancels any earlier Glide load still aimed at this recycled view, so a late image
            // cannot replace the placeholder.
            Glide.with(context).clear(holder.iv_course_icon);
            holder.iv_course_icon.setImageResource(R.drawable.loading_new);
        }

        // For example, a count of 8 shows "8个动作", meaning 8 actions.
        holder.tv_course_content.setText(course.getCount() + "个动作");


        // A new listener replaces the previous one on every bind, so a recycled row always opens
        // the course it currently shows.
        holder.ll_content_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,TrainingCourseDetailActivity.class);
                // The detail screen reads the course id from the "goodId" extra.
                intent.putExtra("goodId",course.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = null;
        // The cast is valid only because createHolder is the sole source of holders for this
        // adapter.
        viewHolder = (RecommendCourseAdapter.MyViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        viewHolder = createHolder(viewGroup, i);

        return viewHolder;

    }

    public MyViewHolder createHolder(ViewGroup viewGroup, int i) {

        // Passing false with the parent lets the row take layout parameters from the RecyclerView
        // without adding the row to it; the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_recommend_course, viewGroup, false);
        return new RecommendCourseAdapter.MyViewHolder(view);

    }
}
