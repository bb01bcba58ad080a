/*
 * Shows one plan's detail screen. onCreate reads source, pageSource, planId and an optional course
 * from the launching Intent, then asks PlanDetailPresenter to load the plan. The presenter answers
 * through showPlanDetail, which fills the header and either the expandable course list or an empty
 * state. The value of source (1, 2 or 3) decides which title-bar button appears, whether adapter
 * menu clicks reach the presenter, and where the popup and empty-state button navigate.
 * onRefreshFinished posts on the RxBus tag "main_refresh_clock_time", which onRefreshMainView is
 * annotated to receive and which reloads the plan.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.health.common.widget.AnimatedExpandableListView;
import com.telsanix.health.common.widget.CustomLinearLayout;
import com.telsanix.health.common.widget.HybridPageActivity;
import com.telsanix.health.common.widget.MoreActionPopup;
import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.contract.PlanDetailContract;
import com.telsanix.module_health.mvp.presenter.PlanDetailPresenter;
import com.telsanix.module_health.mvp.ui.adapter.CourseListAdapter;
import com.telsanix.net.bean.module_health.CourseCategoryDetailBean;
import com.telsanix.net.bean.module_health.CourseCategoryListBean;
import com.telsanix.net.bean.module_health.CourseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 处方和报告 计划详情
 */
@Route(path = "/health/PlanDetailActivity")
public class PlanDetailActivity extends BaseActivity implements PlanDetailContract.View2, CourseListAdapter.OnCourseMenuClickListener {
    @BindView(R2.id.rl_parent_view) RelativeLayout rl_parent_view;
    @BindView(R2.id.layout_top_title) RelativeLayout layout_top_title;
    @BindView(R2.id.btn_left_view) ImageView btn_left_view;
    @BindView(R2.id.vod_top_title) TextView vod_top_title;
    @BindView(R2.id.btn_right_view_more) ImageView btn_right_view_more;
    @BindView(R2.id.btn_right_view_add) TextView btn_right_view_add;
    @BindView(R2.id.vod_img) ImageView vod_img;
    @BindView(R2.id.iv_plan_icon) ImageView iv_plan_icon;
    @BindView(R2.id.ll_top_view_content) LinearLayout ll_top_view_content;
    @BindView(R2.id.tv_course_name) TextView tv_course_name;
    @BindView(R2.id.tv_course_duration) TextView tv_course_duration;
    @BindView(R2.id.ll_content_view) CustomLinearLayout ll_content_view;
    @BindView(R2.id.expanded_list_view) AnimatedExpandableListView expanded_list_view;
    @BindView(R2.id.rl_empty_view) RelativeLayout rl_empty_view;
    @BindView(R2.id.iv_plan_empty_img) ImageView iv_plan_empty_img;
    @BindView(R2.id.tv_plan_empty_desc) TextView tv_plan_empty_desc;
    @BindView(R2.id.tv_plan_empty_go) TextView tv_plan_empty_go;
    @BindView(R2.id.scroll_view) MyScrollView scroll_view;
    private PlanDetailPresenter presenter;
    /**
     * Plan category from the Intent, default 0. Only 1, 2 and 3 select any behaviour; other values
     * leave both title-bar buttons hidden and make the popup and empty-state clicks return without
     * navigating.
     */
    private int source;
    /**
     * When 1, the title-bar action buttons are never made visible, whatever source is.
     */
    private int pageSource;
    /**
     * Defaults to 0 when the extra is absent, and is reused unchanged for every reload.
     */
    private int planId;
    private CourseListAdapter adapter;
    /**
     * The adapter is given this same list instance through setGroups, so loads refill it in place
     * instead of replacing it.
     */
    private List<CourseCategoryListBean> courseList = new ArrayList<>();
    private MoreActionPopup moreMenu;
    /**
     * Taken from the most recently shown detail and null until the first load arrives. It is used
     * as the hybrid page url when source is 1.
     */
    private String buyUrl;
    /**
     * Course passed as "childItem". After each load, its courseId decides which group is expanded
     * again.
     */
    private CourseListBean selectedCourse;

    /**
     * One handler for all four bound views, branching on the clicked view's id.
     */
    @OnClick({R2.id.btn_left_view, R2.id.btn_right_view_more, R2.id.btn_right_view_add, R2.id.tv_plan_empty_go})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_left_view) {
            finish();

        } else if (id == R.id.btn_right_view_more) {
            // A new popup is built on every tap. Its listener dismisses the popup first and then
            // acts on the tapped item.
            moreMenu = new MoreActionPopup(this, source, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreMenu.dismiss();
                    int id = view.getId();
                    if (id == R.id.tv_evaluate) {
                        Intent intent = null;
                        // Source 1 opens the hybrid page at buyUrl and source 2 opens
                        // SelectDiseaseActivity with sourceType 2. Any other source returns early,
                        // so startActivity is never reached with a null intent.
                        switch (source) {
                            case 1:
                                intent = new Intent(PlanDetailActivity.this, HybridPageActivity.class);
                                intent.putExtra("url", buyUrl);
                                intent.putExtra("title", "");
                                intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_TRAIN);
                                break;
                            case 2:
                                intent = new Intent(PlanDetailActivity.this, SelectDiseaseActivity.class);
                                intent.putExtra("sourceType", 2);
                                break;
                            default:
                                return;
                        }
                        startActivity(intent);

                    } else if (id == R.id.tv_access) {//训练记录
                        Postcard postcard;
                        // Both cases route to the training-records page with a type equal to
                        // source. Other sources return before navigation.
                        switch (source) {
                            case 1:
                                postcard = ARouter.getInstance().build("/user/TrainingRecordsActivity")
                                        .withInt("type", 1);
                                break;
                            case 2:
                                postcard = ARouter.getInstance().build("/user/TrainingRecordsActivity")
                                        .withInt("type", 2);
                                break;
                            default:
                                return;
                        }
                        postcard.navigation(PlanDetailActivity.this);
                    }
                }
            });
            // Anchored to the root layout at the bottom, centred horizontally, with no offset.
            moreMenu.showAtLocation(rl_parent_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else if (id == R.id.btn_right_view_add) {//添加单项课程
            // Opens the course picker with no extras.
            Intent intent = new Intent(this, CourseActivity.class);
            startActivity(intent);

        } else if (id == R.id.tv_plan_empty_go) {//去做评估、去访问库添加课程
            Intent intent = null;
            // Cases 1 and 2 match the popup's first item. Case 3 adds the course picker, and other
            // sources do nothing.
            switch (source) {
                case 1:
                    intent = new Intent(this, HybridPageActivity.class);
                    intent.putExtra("url", buyUrl);
                    intent.putExtra("title", "");
                    intent.putExtra("source", HybridRefreshType.HYBRID_REFRESH_TRAIN);
                    break;
                case 2:
                    intent = new Intent(this, SelectDiseaseActivity.class);
                    intent.putExtra("sourceType", 2);
                    break;
                case 3:
                    intent = new Intent(this, CourseActivity.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    }

    @Subscribe(tags = {@Tag("main_refresh_clock_time")})
    public void onRefreshMainView(String msg) {//接收到刷新消息
        // Reloads with the same planId and source the screen was opened with.
        presenter.loadPlanDetail(planId, source);

    }

    @Override
    public void showPlanDetail(CourseCategoryDetailBean courseDataBean) {
        // A null result leaves whatever the screen already shows.
        if (courseDataBean == null) return;

        ll_top_view_content.setVisibility(View.VISIBLE);
        iv_plan_icon.setVisibility(View.VISIBLE);
        tv_course_name.setText(courseDataBean.getTitle());
        // The count is turned into text by concatenation, so a count of 5 is shown as "5".
        tv_course_duration.setText(courseDataBean.getCount() + "");
        buyUrl = courseDataBean.getBuyUrl();

        // A type outside 1–3 leaves the icon image and the header background unchanged.
        switch (courseDataBean.getType()) {//1属于我的处方，2属于我的报告，3自选计划
            case 1:
                iv_plan_icon.setImageResource(R.drawable.plan_prescription_img);
                vod_img.setImageResource(R.drawable.plan_prescription_top_bg);
                break;
            case 2:
                iv_plan_icon.setImageResource(R.drawable.plan_exam_img);
                vod_img.setImageResource(R.drawable.plan_exam_top_bg);
                break;
            case 3:
                iv_plan_icon.setImageResource(R.drawable.plan_self_select_img);
                vod_img.setImageResource(R.drawable.plan_self_select_top_bg);
                break;
        }
        List<CourseCategoryListBean> responseList = courseDataBean.getCourseList();
        // A non-empty list shows the content view and hides the empty state.
        if (responseList.size() > 0) {
            ll_content_view.setVisibility(View.VISIBLE);
            rl_empty_view.setVisibility(View.GONE);

            // The shared list is cleared and refilled before notifying, so the adapter sees the
            // new groups.
            courseList.clear();
            courseList.addAll(responseList);
            adapter.notifyDataSetChanged();

            //显示已展开的项
            if (selectedCourse != null) {
                int itemId = selectedCourse.getCourseId();
                // Linear search for the first group whose courseId matches the selected course,
                // expanding at most one group. For example, groups with ids 7, 9 and 12 and a
                // selected id of 9 expand group 1. Because this runs after notifyDataSetChanged,
                // the index refers to the new data.
                for (int i = 0; i < responseList.size(); i++) {
                    int courseId = responseList.get(i).getCourseId();
                    if (courseId == itemId) {
                        expanded_list_view.expandGroup(i);
                        break;
                    }
                }
            }

        } else {
            // An empty list swaps the views the other way. The type then picks the empty image and
            // text, and a type outside 1–3 keeps the previous image and text.
            rl_empty_view.setVisibility(View.VISIBLE);
            ll_content_view.setVisibility(View.GONE);
            switch (courseDataBean.getType()) {
                case 1:
                    iv_plan_empty_img.setImageResource(R.drawable.precription_empty_img);
                    tv_plan_empty_desc.setText("康复师为您评估后，获得课程");
                    tv_plan_empty_go.setText("");
                    break;
                case 2:
                    iv_plan_empty_img.setImageResource(R.drawable.exam_empty_img);
                    tv_plan_empty_desc.setText("完成专业健康自查后，获得课程");
                    tv_plan_empty_go.setText("");
                    break;
                case 3:
                    iv_plan_empty_img.setImageResource(R.drawable.select_empty_img);
                    tv_plan_empty_desc.setText("课程合集空空如也，去添加课程");
                    tv_plan_empty_go.setText("");
                    break;
            }
        }
    }

    @Override
    public void onRefreshFinished(String lastTime) {
        // Broadcasts on the same tag that onRefreshMainView listens to and that
        // SelectDiseaseActivity posts when it exits.
        RxBus.get().post("main_refresh_clock_time", "");
    }

    @Override
    public void onMenuClick(int pos) {
        // Passes the adapter's menu position straight to the presenter. The adapter only reports
        // here when source is 3.
        presenter.onMenuSelected(pos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        StatusBarUtil.setDarkMode(this, false);

        // Each missing int extra defaults to 0.
        source = getIntent().getIntExtra("source", 0);
        pageSource = getIntent().getIntExtra("pageSource", 0);
        planId = getIntent().getIntExtra("planId", 0);
        // Null when absent, in which case no group is expanded automatically after a load.
        selectedCourse = (CourseListBean) getIntent().getSerializableExtra("childItem");

        presenter = new PlanDetailPresenter(this);
        // showPlanDetail calls adapter.notifyDataSetChanged, so the result must arrive after the
        // adapter below has been assigned.
        presenter.loadPlanDetail(planId, source);

        adapter = new CourseListAdapter(this, expanded_list_view, source);
        // Menu clicks are forwarded only for source 3.
        if (source == 3) adapter.setOnMenuClickListener(this);
        adapter.setGroups(courseList);
        expanded_list_view.setAdapter(adapter);

        //组点击事件
        expanded_list_view.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // Toggles the group through the list's own expand and collapse calls. Returning
                // true keeps the default handler from toggling it a second time.
                if (expanded_list_view.isGroupExpanded(groupPosition)) {
                    expanded_list_view.collapseGroup(groupPosition);
                } else {
                    expanded_list_view.expandGroup(groupPosition);
                }
                return true;//true表示自己处理，false则交给ExpandableListView处理
            }
        });

        scroll_view.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int mScrollY) {
                // Passes the vertical scroll offset to the base class's applyScrollAlpha, together
                // with the title bar, back button and title text.
                applyScrollAlpha(mScrollY, layout_top_title, btn_left_view, null, vod_top_title);
            }
        });

        // Sources 1 and 2 show the "more" button and source 3 shows the "add" button. Any other
        // combination leaves both buttons as the layout defines them.
        if (pageSource != 1) {
            switch (source) {
                case 1:
                case 2:
                    btn_right_view_more.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    btn_right_view_add.setVisibility(View.VISIBLE);
                    break;
            }
        }
        ll_content_view.setOnTouchListener(new CustomLinearLayout.TouchListener() {
            @Override
            public void onTouch(Point point) {
                // Passes each touch point in the content area to the adapter. The null check
                // covers touches before the adapter exists.
                if (adapter != null) adapter.dismissSlideOnOutsideTouch(point);
            }
        });
    }
}
