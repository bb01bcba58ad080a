/*
 * Shows a list of training plans in a RecyclerView, one row per plan, picking a row layout from
 * the plan's type (1, 2 or 3) and whether it has courses. getItemViewType turns each plan into a
 * code, onCreateViewHolder uses it to choose between a course row (MViewHolder) and an empty row
 * (EViewHolder), and onBindViewHolder fills the row and attaches click listeners that start other
 * activities through the stored context. Rows with courses go through bindCourses, which stages up
 * to three courses in shared adapter fields before filling the three course slots. Navigation to
 * PlanDetailActivity passes a source value 1, 2 or 3 that follows the plan type.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.activity.CourseActivity;
import com.telsanix.module_health.mvp.ui.activity.PlanDetailActivity;
import com.telsanix.module_health.mvp.ui.activity.SelectDiseaseActivity;
import com.telsanix.net.bean.module_health.CourseListBean;
import com.telsanix.net.bean.module_health.TrainPlanBean;

import java.util.List;

public class PlanListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed, not copied; getItemCount, getItemViewType and onBindViewHolder all index
     * into this same list.
     */
    private List<TrainPlanBean.SchemeListBean> schemeList;
    private LayoutInflater inflater;
    /**
     * Used both to inflate rows and as the starting point for every Intent and startActivity call
     * in the listeners.
     */
    private Context context;
    private static long lastClickTime;

    /**
     * Scratch slots shared by all rows: bindCourses overwrites them on each call and reads them
     * back at once, so they only hold the courses of the row being bound at that moment.
     */
    private CourseListBean firstCourse, secondCourse, thirdCourse;

    public PlanListRvAdapter(Context context, List<TrainPlanBean.SchemeListBean> schemeList) {
        this.schemeList = schemeList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 17/33/49：处方/自查/精选有课程；18/34/50：处方/自查/精选无课程
     */
    @Override
    public int getItemViewType(int position) {
        // Example: a plan with getType() 2 and an empty course list matches the fourth branch and
        // returns 34. getCourseList() is read in every branch, so it must return a list, even an
        // empty one.
        TrainPlanBean.SchemeListBean schemeListBean = schemeList.get(position);
        if (schemeListBean.getType() == 1 && schemeListBean.getCourseList().size() > 0) {
            return 17;
        } else if (schemeListBean.getType() == 1 && schemeListBean.getCourseList().size() <= 0) {
            return 18;
        } else if (schemeListBean.getType() == 2 && schemeListBean.getCourseList().size() > 0) {
            return 33;
        } else if (schemeListBean.getType() == 2 && schemeListBean.getCourseList().size() <= 0) {
            return 34;
        } else if (schemeListBean.getType() == 3 && schemeListBean.getCourseList().size() > 0) {
            return 49;
        } else if (schemeListBean.getType() == 3 && schemeListBean.getCourseList().size() <= 0) {
            return 50;
        } else {
            // Any other type falls back to the base class value, which onCreateViewHolder handles
            // with the empty layout and onBindViewHolder leaves unfilled through its default case.
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = null;
        // Only the three codes with courses get the course layout; 18, 34, 50 and any fallback
        // code get the empty layout.
        if (viewType == 17 || viewType == 33 || viewType == 49) {
            // attachToRoot is false because RecyclerView adds the row to parent itself; passing
            // parent still applies the row's layout params.
            view = inflater.inflate(R.layout.fragment_traininglist_item, parent, false);
            holder = new MViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.fragment_traininglist_empty_item, parent, false);
            holder = new EViewHolder(view);
        }
        return holder;
    }

    /**
     * 方案列表条目
     */
    static class MViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field names match the ids in fragment_traininglist_item; binding fails at construction
         * if the layout lacks any of them.
         */
        @BindView(R2.id.rl_content_item)
        LinearLayout rl_content_item;
        @BindView(R2.id.iv_item_img)
        ImageView iv_item_img;
        //标题的头部显示区域
        @BindView(R2.id.tv_item_title)
        TextView tv_item_title;
        @BindView(R2.id.tv_item_num)
        TextView tv_item_num;
        //跳转到方案详情查看更多
        @BindView(R2.id.tv_access_more)
        TextView tv_access_more;

        /**
         * 处方/自查/精选区域
         */
        //第一个课程的跳转
        @BindView(R2.id.rl_course_1)
        RelativeLayout rl_course_1;
        //课程图片内容显示区域
        @BindView(R2.id.iv_course_icon_1)
        RCImageView iv_course_icon_1;
        //课程标题显示区域
        @BindView(R2.id.tv_course_title_1)
        TextView tv_course_title_1;
        //课程内容显示区域
        @BindView(R2.id.tv_course_content_1)
        TextView tv_course_content_1;

        @BindView(R2.id.view_line_1)
        View view_line_1;
        //第二个课程的跳转
        @BindView(R2.id.rl_course_2)
        RelativeLayout rl_course_2;
        @BindView(R2.id.iv_course_icon_2)
        RCImageView iv_course_icon_2;
        @BindView(R2.id.tv_course_title_2)
        TextView tv_course_title_2;
        @BindView(R2.id.tv_course_content_2)
        TextView tv_course_content_2;

        @BindView(R2.id.view_line_2)
        View view_line_2;
        //第三个课程的跳转
        @BindView(R2.id.rl_course_3)
        RelativeLayout rl_course_3;
        @BindView(R2.id.iv_course_icon_3)
        RCImageView iv_course_icon_3;
        @BindView(R2.id.tv_course_title_3)
        TextView tv_course_title_3;
        @BindView(R2.id.tv_course_content_3)
        TextView tv_course_content_3;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for a plan with no courses; onBindViewHolder fills its placeholder image, description
     * and action text per plan type.
     */
    static class EViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.rl_content_item)
        LinearLayout rl_content_item;
        //头部图标显示区域
        @BindView(R2.id.iv_item_img)
        ImageView iv_item_img;
        //头部标题区域
        @BindView(R2.id.tv_item_title)
        TextView tv_item_title;
        //处方等无方案左边图片显示区域
        @BindView(R2.id.iv_left_image)
        ImageView iv_left_image;
        //无处方/自查/精选描述显示区域
        @BindView(R2.id.tv_empty_desc)
        TextView tv_empty_desc;
        //更多跳转
        @BindView(R2.id.tv_access_more)
        TextView tv_access_more;

        public EViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return schemeList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //得到每一个条目
        final TrainPlanBean.SchemeListBean schemeListBean = schemeList.get(position);
        // The holder's own view type is used rather than recomputing it from position, so the cast
        // in each case matches the class onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case 17: {
                MViewHolder mViewHolder = (MViewHolder) holder;
                //处方背景图
                mViewHolder.iv_item_img.setImageResource(R.drawable.icon_small_prescription);
                mViewHolder.tv_item_title.setText(schemeListBean.getTitle());
                //共?个
                mViewHolder.tv_item_num.setText(" (" + "共" + schemeListBean.getCount() + "个" + ")");
                //跳转到处方详情列表
                mViewHolder.tv_access_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the plan's detail list; source 1 marks the plan as type 1,
                        // matching what CourseItemClickListener sends for code 17.
                        Intent intent = new Intent(context, PlanDetailActivity.class);
                        intent.putExtra("planId", schemeListBean.getPlanId());
                        intent.putExtra("source", 1);
                        context.startActivity(intent);
                    }
                });
                // bindCourses gets the view type so each course click can send the same source
                // value as this row's header link.
                bindCourses(mViewHolder, schemeListBean, 17);
                break;
            }
            case 18: {
                EViewHolder eViewHolder = (EViewHolder) holder;
                eViewHolder.iv_item_img.setImageResource(R.drawable.icon_small_prescription);
                eViewHolder.tv_item_title.setText(schemeListBean.getTitle());
                // The empty row's image and texts are set on every bind because the same
                // EViewHolder layout serves all three plan types.
                eViewHolder.iv_left_image.setImageResource(R.drawable.icon_prescription_empty);
                eViewHolder.tv_empty_desc.setText("康复师为您评估后，获得课程");
                eViewHolder.tv_access_more.setText("去评估");
                eViewHolder.tv_access_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the plan's buy URL in HybridPageActivity, passing
                        // HybridRefreshType.HYBRID_REFRESH_TRAIN as source rather than a plain 1,
                        // 2 or 3.
                        Intent intent = new Intent(context, HybridPageActivity.class);
                        intent.putExtra("url", schemeListBean.getBuyUrl());
                        intent.putExtra("title", "康复师评估");
                        intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_TRAIN);
                        context.startActivity(intent);
                    }
                });
                // Tapping the row itself, rather than the action text, opens plan details through
                // PlanDetailClickListener, which always sends planId 0.
                eViewHolder.rl_content_item.setOnClickListener(new PlanDetailClickListener(18));
                break;
            }
            case 33: {
                MViewHolder mViewHolder = (MViewHolder) holder;
                mViewHolder.iv_item_img.setImageResource(R.drawable.icon_small_exam);
                mViewHolder.tv_item_title.setText(schemeListBean.getTitle());
                //共?个
                mViewHolder.tv_item_num.setText(" (" + "共" + schemeListBean.getCount() + "个" + ")");
                //跳转到自查方案详情列表
                mViewHolder.tv_access_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PlanDetailActivity.class);
                        intent.putExtra("planId", schemeListBean.getPlanId());
                        intent.putExtra("source", 2);
                        context.startActivity(intent);
                    }
                });
                bindCourses(mViewHolder, schemeListBean, 33);
                break;
            }
            case 34: {
                EViewHolder eViewHolder = (EViewHolder) holder;
                eViewHolder.iv_item_img.setImageResource(R.drawable.icon_small_exam);
                eViewHolder.tv_item_title.setText(schemeListBean.getTitle());
                eViewHolder.iv_left_image.setImageResource(R.drawable.icon_exam_empty);
                eViewHolder.tv_empty_desc.setText("完成专业健康自查后，获得课程");
                eViewHolder.tv_access_more.setText("去自查");
                eViewHolder.tv_access_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the other empty actions, this one passes no planId and uses the
                        // key sourceType, not source.
                        Intent intent = new Intent(context, SelectDiseaseActivity.class);
                        intent.putExtra("sourceType", 2);
                        context.startActivity(intent);
                    }
                });
                eViewHolder.rl_content_item.setOnClickListener(new PlanDetailClickListener(34));
                break;
            }
            case 49: {
                MViewHolder mViewHolder = (MViewHolder) holder;
                mViewHolder.iv_item_img.setImageResource(R.drawable.icon_small_select);
                //精选标题
                mViewHolder.tv_item_title.setText(schemeListBean.getTitle());
                //共?个
                mViewHolder.tv_item_num.setText(" (" + "共" + schemeListBean.getCount() + "个" + ")");
                //跳转到精选课程列表
                mViewHolder.tv_access_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, PlanDetailActivity.class);
                        intent.putExtra("planId", schemeListBean.getPlanId());
                        intent.putExtra("source", 3);
                        context.startActivity(intent);
                    }
                });
                bindCourses(mViewHolder, schemeListBean, 49);
                break;
            }
            case 50: {
                EViewHolder eViewHolder = (EViewHolder) holder;
                //精选标题
                eViewHolder.iv_item_img.setImageResource(R.drawable.icon_small_select);
                eViewHolder.tv_item_title.setText(schemeListBean.getTitle());
                //精选没有共？个
                eViewHolder.iv_left_image.setImageResource(R.drawable.icon_select_empty);
                eViewHolder.tv_empty_desc.setText("课程合集空空如也，去添加课程");
                eViewHolder.tv_access_more.setText("去添加");
                eViewHolder.tv_access_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the course screen with no extras at all.
                        Intent intent = new Intent(context, CourseActivity.class);
                        context.startActivity(intent);
                    }
                });
                eViewHolder.rl_content_item.setOnClickListener(new PlanDetailClickListener(50));
                break;
            }
            // Reached for the fallback view type; the row is left as inflated, with no text or
            // listeners set.
            default:
                break;
        }
    }

    /**
     * 类型，布局还有数据绑定
     */
    private void bindCourses(MViewHolder holder, TrainPlanBean.SchemeListBean schemeListBean, int viewType) {
        // Assumes at least one course: the view types that call this method all require a
        // non-empty list, so one of the three size checks below always overwrites the shared
        // slots.
        List<CourseListBean> courses = schemeListBean.getCourseList();
        if (courses.size() == 1) {
            firstCourse = courses.get(0);
            secondCourse = null;
            thirdCourse = null;
        }
        if (courses.size() == 2) {
            firstCourse = courses.get(0);
            secondCourse = courses.get(1);
            thirdCourse = null;
        }
        // Example: with five courses the first three fill the slots and the other two are not
        // shown; with two, thirdCourse is set to null so slot 3 is hidden below.
        if (courses.size() >= 3) {
            firstCourse = courses.get(0);
            secondCourse = courses.get(1);
            thirdCourse = courses.get(2);
        }

        // Each slot is shown or hidden on every bind, so a recycled row that showed three courses
        // drops to the right number for this plan.
        if (firstCourse != null) {
            holder.rl_course_1.setVisibility(View.VISIBLE);
            // Glide loads the cover asynchronously into the icon; loading a new cover into the
            // same view replaces any earlier request for it.
            Glide.with(context)
                    .asBitmap()
                    .load(firstCourse.getCover())
                    .into(holder.iv_course_icon_1);
            holder.tv_course_title_1.setText(firstCourse.getTitle());
            holder.tv_course_content_1.setText(firstCourse.getTime());
            // A fresh listener captures this course and the row's view type, replacing the one set
            // for whatever plan this row showed before.
            holder.rl_course_1.setOnClickListener(new CourseItemClickListener(firstCourse, viewType));
        } else {
            holder.rl_course_1.setVisibility(View.GONE);
        }

        // view_line_1 is shown and hidden together with the second slot, and view_line_2 with the
        // third, so no divider remains beside a hidden slot.
        if (secondCourse != null) {
            holder.view_line_1.setVisibility(View.VISIBLE);
            holder.rl_course_2.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asBitmap()
                    .load(secondCourse.getCover())
                    .into(holder.iv_course_icon_2);
            holder.tv_course_title_2.setText(secondCourse.getTitle());
            holder.tv_course_content_2.setText(secondCourse.getTime());
            holder.rl_course_2.setOnClickListener(new CourseItemClickListener(secondCourse, viewType));
        } else {
            holder.view_line_1.setVisibility(View.GONE);
            holder.rl_course_2.setVisibility(View.GONE);
        }

        if (thirdCourse != null) {
            holder.view_line_2.setVisibility(View.VISIBLE);
            holder.rl_course_3.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asBitmap()
                    .load(thirdCourse.getCover())
                    .into(holder.iv_course_icon_3);
            holder.tv_course_title_3.setText(thirdCourse.getTitle());
            holder.tv_course_content_3.setText(thirdCourse.getTime());
            holder.rl_course_3.setOnClickListener(new CourseItemClickListener(thirdCourse, viewType));
        } else {
            holder.view_line_2.setVisibility(View.GONE);
            holder.rl_course_3.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到区域的课程详情
     */
    private class CourseItemClickListener implements View.OnClickListener {
        /**
         * The course and view type are fixed when the listener is made, so a click opens the
         * course that was shown at bind time.
         */
        CourseListBean courseListBean;
        private int viewType;

        public CourseItemClickListener(CourseListBean courseListBean, int type) {
            this.courseListBean = courseListBean;
            this.viewType = type;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, PlanDetailActivity.class);
            // Only codes 17, 33 and 49 set source; any other type would start the activity without
            // that extra. bindCourses passes only those three.
            switch (viewType) {
                case 17:
                    intent.putExtra("source", 1);
                    break;
                case 33:
                    intent.putExtra("source", 2);
                    break;
                case 49:
                    intent.putExtra("source", 3);
                    break;
            }
            // planId is read from the course itself, not from the plan row, and the whole course
            // bean is sent as childItem.
            intent.putExtra("planId", courseListBean.getPlanId());
            intent.putExtra("childItem", courseListBean);
            context.startActivity(intent);
        }
    }

    /**
     * 空布局处方/自查/精选跳转到方案详情
     * 根据viewType参数的不同做出不同选择的跳转
     */
    private class PlanDetailClickListener implements View.OnClickListener {

        private int viewType;

        public PlanDetailClickListener(int type) {
            this.viewType = type;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, PlanDetailActivity.class);
            // Maps empty-row codes to the same source values as the course rows: 18 to 1, 34 to 2,
            // 50 to 3.
            switch (viewType) {
                case 18:
                    intent.putExtra("source", 1);
                    break;
                case 34:
                    intent.putExtra("source", 2);
                    break;
                case 50:
                    intent.putExtra("source", 3);
                    break;
            }
            // planId is 0 for every empty row, so the detail screen gets no real plan id from this
            // path.
            intent.putExtra("planId", 0);
            context.startActivity(intent);
        }
    }
}
