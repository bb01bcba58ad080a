/*
 * Binds TrainingCourseActivity to its layout in the ButterKnife style. The constructor finds each
 * view in source by id, casts it to the field's type and assigns it to the activity's field. For
 * the back and buy views it also installs a DebouncingOnClickListener that forwards to
 * target.OnClick, and keeps both views so their listeners can be removed later. unbind sets every
 * field back to null and detaches those listeners, and a second call throws.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.MyScrollView;
import com.telsanix.module_health.R;

public class TrainingCourseActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private TrainingCourseActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on the back view.
   */
  private View btnLeftView;
  /**
   * Kept only so unbind can remove the click listener installed on the buy view.
   */
  private View buyView;

  /**
   * Expects source to already contain the inflated layout: findRequiredView throws
   * IllegalStateException, with the quoted description in its message, when an id is not found.
   */
  public TrainingCourseActivity_ViewBinding(final TrainingCourseActivity target, View source) {
    this.target = target;

    target.rl_parent_view = Utils.findRequiredViewAsType(source, R.id.rl_parent_view, "field 'rl_parent_view'", RelativeLayout.class);
    target.vod_img = Utils.findRequiredViewAsType(source, R.id.vod_img, "field 'vod_img'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_course_duration = Utils.findRequiredViewAsType(source, R.id.tv_course_duration, "field 'tv_course_duration'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", MyScrollView.class);
    target.layout_top_title = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'layout_top_title'", RelativeLayout.class);
    View view;
    // Clickable views are found and cast in two steps because the raw View is needed afterwards to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_left_view, "field 'btn_left_view' and method 'OnClick'");
    target.btn_left_view = Utils.castView(view, R.id.btn_left_view, "field 'btn_left_view'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_course_intro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tv_course_intro'", TextView.class);
    target.rv_course_content = Utils.findRequiredViewAsType(source, R.id.rv_course_content, "field 'rv_course_content'", RecyclerView.class);
    target.ll_course_buy = Utils.findRequiredViewAsType(source, R.id.ll_course_buy, "field 'll_course_buy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_buy, "field 'tv_course_buy' and method 'OnClick'");
    target.tv_course_buy = Utils.castView(view, R.id.tv_course_buy, "field 'tv_course_buy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.vod_top_title = Utils.findRequiredViewAsType(source, R.id.vod_top_title, "field 'vod_top_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingCourseActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the guard above.
    this.target = null;

    target.rl_parent_view = null;
    target.vod_img = null;
    target.tv_course_name = null;
    target.tv_course_duration = null;
    target.scroll_view = null;
    target.layout_top_title = null;
    target.btn_left_view = null;
    target.tv_course_intro = null;
    target.rv_course_content = null;
    target.ll_course_buy = null;
    target.tv_course_buy = null;
    target.vod_top_title = null;

    // Removing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer hold the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
