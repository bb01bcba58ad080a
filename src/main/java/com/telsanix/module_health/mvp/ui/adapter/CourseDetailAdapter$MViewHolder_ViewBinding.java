/*
 * Fills the view fields of a CourseDetailAdapter.MViewHolder from one inflated course row and sets
 * them back to null on unbind. All lookups run in the constructor, and the stored target also
 * records whether unbind has already run.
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

public class CourseDetailAdapter$MViewHolder_ViewBinding implements Unbinder {
  private CourseDetailAdapter.MViewHolder target;

  /**
   * Each lookup searches source by id and casts the view to the given type. If a layout lacks one
   * of these ids, or holds a view of another type there, the lookup throws here, and the quoted
   * text names the field in that error.
   */
  public CourseDetailAdapter$MViewHolder_ViewBinding(CourseDetailAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", RelativeLayout.class);
    target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
    target.course_action = Utils.findRequiredViewAsType(source, R.id.course_action, "field 'course_action'", TextView.class);
    target.course_bg = Utils.findRequiredViewAsType(source, R.id.course_bg, "field 'course_bg'", RCImageView.class);
    target.course_tag = Utils.findRequiredViewAsType(source, R.id.course_tag, "field 'course_tag'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseDetailAdapter.MViewHolder target = this.target;
    // Because target is cleared before the fields, a second call to unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_item = null;
    target.course_name = null;
    target.course_action = null;
    target.course_bg = null;
    target.course_tag = null;
  }
}
