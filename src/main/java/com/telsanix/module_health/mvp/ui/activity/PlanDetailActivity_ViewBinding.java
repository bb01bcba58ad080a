/*
 * Binds PlanDetailActivity's views for ButterKnife. The constructor finds each annotated field's
 * view by id inside the given root and assigns it to the activity. It fails with the quoted field
 * description if a view is missing or has the wrong type. Four clickable views get debouncing
 * listeners that all call the activity's OnClick, which branches on the view id. unbind reverses
 * this by nulling the fields and detaching those listeners, and it may run only once.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.AnimatedExpandableListView;
import com.telsanix.health.common.widget.CustomLinearLayout;
import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.module_health.R;

public class PlanDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PlanDetailActivity target;
    /**
     * The clickable views are kept here so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View btnLeftClickView;
    private View btnRightMoreClickView;
    private View btnRightAddClickView;
    private View emptyGoClickView;

    public PlanDetailActivity_ViewBinding(final PlanDetailActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or if the view is not a RelativeLayout. The string names
        // the field in the error message.
        target.rl_parent_view = Utils.findRequiredViewAsType(source, R.id.rl_parent_view, "field 'rl_parent_view'", RelativeLayout.class);
        target.layout_top_title = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field \'layout_top_title\'", RelativeLayout.class);
        // Clickable views are found first and cast separately because the same View object is also
        // needed for the click listener.
        View view = Utils.findRequiredView(source, R.id.btn_left_view, "field 'btn_left_view' and method 'OnClick'");
        target.btn_left_view = Utils.castView(view, R.id.btn_left_view, "field \'btn_left_view\'", ImageView.class);
        btnLeftClickView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding the click to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.vod_top_title = Utils.findRequiredViewAsType(source, R.id.vod_top_title, "field 'vod_top_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_right_view_more, "field \'btn_right_view_more\' and method \'OnClick\'");
        target.btn_right_view_more = Utils.castView(view, R.id.btn_right_view_more, "field 'btn_right_view_more'", ImageView.class);
        btnRightMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right_view_add, "field \'btn_right_view_add\' and method \'OnClick\'");
        target.btn_right_view_add = Utils.castView(view, R.id.btn_right_view_add, "field 'btn_right_view_add'", TextView.class);
        btnRightAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.vod_img = Utils.findRequiredViewAsType(source, R.id.vod_img, "field 'vod_img'", ImageView.class);
        target.iv_plan_icon = Utils.findRequiredViewAsType(source, R.id.iv_plan_icon, "field \'iv_plan_icon\'", ImageView.class);
        target.ll_top_view_content = Utils.findRequiredViewAsType(source, R.id.ll_top_view_content, "field \'ll_top_view_content\'", LinearLayout.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field \'tv_course_name\'", TextView.class);
        target.tv_course_duration = Utils.findRequiredViewAsType(source, R.id.tv_course_duration, "field 'tv_course_duration'", TextView.class);
        target.ll_content_view = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field \'ll_content_view\'", CustomLinearLayout.class);
        target.expanded_list_view = Utils.findRequiredViewAsType(source, R.id.expanded_list_view, "field \'expanded_list_view\'", AnimatedExpandableListView.class);
        target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
        target.iv_plan_empty_img = Utils.findRequiredViewAsType(source, R.id.iv_plan_empty_img, "field 'iv_plan_empty_img'", ImageView.class);
        target.tv_plan_empty_desc = Utils.findRequiredViewAsType(source, R.id.tv_plan_empty_desc, "field 'tv_plan_empty_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_plan_empty_go, "field \'tv_plan_empty_go\' and method \'OnClick\'");
        target.tv_plan_empty_go = Utils.castView(view, R.id.tv_plan_empty_go, "field 'tv_plan_empty_go'", TextView.class);
        emptyGoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", MyScrollView.class);
    }

    @Override
    public void unbind() {
        PlanDetailActivity target = this.target;
        // A second call fails here instead of nulling fields on an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its activity reference before clearing fields, so any later call takes
        // the exception path above.
        this.target = null;

        target.rl_parent_view = null;
        target.layout_top_title = null;
        target.btn_left_view = null;
        target.vod_top_title = null;
        target.btn_right_view_more = null;
        target.btn_right_view_add = null;
        target.vod_img = null;
        target.iv_plan_icon = null;
        target.ll_top_view_content = null;
        target.tv_course_name = null;
        target.tv_course_duration = null;
        target.ll_content_view = null;
        target.expanded_list_view = null;
        target.rl_empty_view = null;
        target.iv_plan_empty_img = null;
        target.tv_plan_empty_desc = null;
        target.tv_plan_empty_go = null;
        target.scroll_view = null;

        // Removing the listeners stops these views from calling back into the released activity.
        btnLeftClickView.setOnClickListener(null);
        btnLeftClickView = null;
        btnRightMoreClickView.setOnClickListener(null);
        btnRightMoreClickView = null;
        btnRightAddClickView.setOnClickListener(null);
        btnRightAddClickView = null;
        emptyGoClickView.setOnClickListener(null);
        emptyGoClickView = null;
    }
}
