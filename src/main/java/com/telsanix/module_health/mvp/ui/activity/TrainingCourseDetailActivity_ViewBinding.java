/*
 * Binds TrainingCourseDetailActivity to its layout in the ButterKnife style. Each view is found by
 * id in source, cast to its field type and assigned to the activity; the pager and tab layout come
 * from ids named differently from their fields. The back and buy views also get
 * DebouncingOnClickListeners forwarding to target.OnClick, and those views are kept so unbind can
 * detach the listeners. unbind sets every bound field back to null, and a second call throws
 * IllegalStateException.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class TrainingCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private TrainingCourseDetailActivity target;

  /**
   * Retained only so unbind can remove the back view's listener.
   */
  private View btnLeftView;

  /**
   * Retained only so unbind can remove the buy view's listener.
   */
  private View buyView;

  /**
   * source must already hold the inflated activity_training_course_detail views, since each
   * required lookup throws when its id is missing.
   */
  public TrainingCourseDetailActivity_ViewBinding(final TrainingCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_parent_view = Utils.findRequiredViewAsType(source, R.id.rl_parent_view, "field 'rl_parent_view'", RelativeLayout.class);
    target.vod_img = Utils.findRequiredViewAsType(source, R.id.vod_img, "field 'vod_img'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_duration = Utils.findRequiredViewAsType(source, R.id.tv_course_duration, "field 'tv_course_duration'", TextView.class);
    target.layout_top_title = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'layout_top_title'", RelativeLayout.class);
    // Found as a plain View first because the listener is attached to it after the cast.
    view = Utils.findRequiredView(source, R.id.btn_left_view, "field 'btn_left_view' and method 'OnClick'");
    target.btn_left_view = Utils.castView(view, R.id.btn_left_view, "field 'btn_left_view'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_course_buy = Utils.findRequiredViewAsType(source, R.id.ll_course_buy, "field 'll_course_buy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_buy, "field 'tv_course_buy' and method 'OnClick'");
    target.tv_course_buy = Utils.castView(view, R.id.tv_course_buy, "field 'tv_course_buy'", TextView.class);
    buyView = view;
    // Rapid repeat taps are dropped by the debouncing listener, which complements the buyClicked
    // flag in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.vod_top_title = Utils.findRequiredViewAsType(source, R.id.vod_top_title, "field 'vod_top_title'", TextView.class);
    // Field names differ from the layout ids here; the quoted description names the field so a
    // lookup failure points to it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.training_course_viewpager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.training_tablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TrainingCourseDetailActivity target = this.target;
    // A second unbind fails here instead of touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_parent_view = null;
    target.vod_img = null;
    target.tv_course_name = null;
    target.tv_course_duration = null;
    target.layout_top_title = null;
    target.btn_left_view = null;
    target.ll_course_buy = null;
    target.tv_course_buy = null;
    target.vod_top_title = null;
    target.viewPager = null;
    target.mTabLayout = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
