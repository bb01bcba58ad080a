/*
 * Wires the video row holder's fields to views in its row layout and clears them again. The
 * constructor looks up each required view by id under the given root and throws if one is missing
 * or has the wrong type. unbind may run only once, because it drops the holder reference and nulls
 * every field.
 */
package com.telsanix.module_circle.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_circle.R;

public class RecVideoRvAdapter$MViewHolder_ViewBinding implements Unbinder {
  private RecVideoRvAdapter.MViewHolder target;

  public RecVideoRvAdapter$MViewHolder_ViewBinding(RecVideoRvAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", RelativeLayout.class);
    target.iv_info_cover = Utils.findRequiredViewAsType(source, R.id.iv_info_cover, "field 'iv_info_cover'", RCImageView.class);
    target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tv_info_title'", TextView.class);
    target.tv_course_label = Utils.findRequiredViewAsType(source, R.id.tv_course_label, "field 'tv_course_label'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    // line_divide is kept as a plain View, so no type cast is done for it.
    target.line_divide = Utils.findRequiredView(source, R.id.line_divide, "field 'line_divide'");
    target.tv_doctor_type = Utils.findRequiredViewAsType(source, R.id.tv_doctor_type, "field 'tv_doctor_type'", TextView.class);
  }

  @Override
  public void unbind() {
    RecVideoRvAdapter.MViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_item = null;
    target.iv_info_cover = null;
    target.tv_info_title = null;
    target.tv_course_label = null;
    target.tv_doctor_name = null;
    target.line_divide = null;
    target.tv_doctor_type = null;
  }
}
