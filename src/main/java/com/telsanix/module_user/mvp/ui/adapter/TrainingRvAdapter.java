/*
 * Shows a training record list that mixes date header rows and course rows from one CourseListBean
 * list. getItemViewType returns 0 for items flagged as titles and 1 otherwise, onCreateViewHolder
 * inflates the matching layout for that code, and onBindViewHolder tells the two holder types
 * apart with instanceof. Tapping a course row navigates through ARouter to the plan detail route,
 * passing the course and its ids.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telsanix.module_user.R;
import com.telsanix.module_user.R2;
import com.telsanix.net.bean.module_health.CourseListBean;

import java.util.List;

public class TrainingRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CourseListBean> courses;
    private Context context;
    public TrainingRvAdapter(Context context, List<CourseListBean> courses){
        this.context = context;
        // The list is kept by reference, and it decides both the row count and which rows are
        // headers.
        this.courses = courses;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only codes 0 and 1 get a holder, matching the two values getItemViewType returns; any
        // other code would leave holder null.
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 0:
                holder = new TaskTimeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.training_record_title_item, viewGroup, false));
                break;
            case 1:
                holder = new TaskViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.training_record_item, viewGroup, false));
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list of [title, course, course] yields types 0, 1, 1: one header followed
        // by two course rows.
        if (courses.get(position).isTitleType()) {
            return 0;
        } else  {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CourseListBean course = courses.get(position);
        if (viewHolder instanceof TaskTimeViewHolder) {
            TaskTimeViewHolder taskTimeViewHolder = (TaskTimeViewHolder) viewHolder;
            taskTimeViewHolder.tv_itemt_title.setText(course.getDate());
        } else if (viewHolder instanceof TaskViewHolder) {
            TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
            taskViewHolder.tv_train_theme.setText(course.getTitle());
            taskViewHolder.tv_train_time.setText(course.getTime());
            // The divider is hidden only on the last position of the whole list, so a course row
            // followed by a header still shows it. Setting VISIBLE in the other branch undoes a
            // GONE left on a recycled holder.
            if(position == courses.size()-1){
                taskViewHolder.view_line.setVisibility(View.GONE);
            } else {
                taskViewHolder.view_line.setVisibility(View.VISIBLE);
            }
            taskViewHolder.rl_content_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras are: source is the course type, pageSource is fixed at 1, planId
                    // is the course's plan id, and the whole CourseListBean goes as childItem
                    // through withSerializable.
                    ARouter.getInstance().build("/health/PlanDetailActivity")
                            .withInt("source", course.getType())
                            .withInt("pageSource", 1)
                            .withInt("planId", course.getPlanId())
                            .withSerializable("childItem", course)
                            .navigation();
                }
            });
        }
    }

    /**
     * Header row that holds only the date text, filled from getDate in onBindViewHolder.
     */
    static class TaskTimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_itemt_title) TextView tv_itemt_title;
        public TaskTimeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_train_theme) TextView tv_train_theme;
        @BindView(R2.id.tv_train_time) TextView tv_train_time;
        @BindView(R2.id.view_line) View view_line;
        @BindView(R2.id.rl_content_item) RelativeLayout rl_content_item;
        public TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
