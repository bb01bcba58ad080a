/*
 * Attaches the five item views of a recommended-course row to a
 * RecommendCourseAdapter.MyViewHolder and detaches them again. The constructor looks up each view
 * by id in the row's root view and stores it, cast to the declared type, in the holder's matching
 * field. unbind clears the holder's fields and this binder's own reference, so it can run only
 * once per binding.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_health.R;

public class RecommendCourseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private RecommendCourseAdapter.MyViewHolder target;

  public RecommendCourseAdapter$MyViewHolder_ViewBinding(RecommendCourseAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the row or the view is of another type,
    // so the layout and the field types must agree.
    target.ll_content_item = Utils.findRequiredViewAsType(source, R.id.ll_content_item, "field 'll_content_item'", RelativeLayout.class);
    target.iv_course_icon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'iv_course_icon'", RCImageView.class);
    target.course_tag = Utils.findRequiredViewAsType(source, R.id.course_tag, "field 'course_tag'", ImageView.class);
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.tv_course_content = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tv_course_content'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendCourseAdapter.MyViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content_item = null;
    target.iv_course_icon = null;
    target.course_tag = null;
    target.tv_course_title = null;
    target.tv_course_content = null;
  }
}
