/*
 * Fills the seven view fields of a LivingRvAdapter row holder from its row view and sets them back
 * to null on unbind. Each typed lookup throws if the id is absent or the view has another class.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.telsanix.module_circle.mvp.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_circle.R;

public class LivingRvAdapter$MViewHolder_ViewBinding implements Unbinder {
  private LivingRvAdapter.MViewHolder target;

  public LivingRvAdapter$MViewHolder_ViewBinding(LivingRvAdapter.MViewHolder target, View source) {
    this.target = target;

    // rl_content_item is checked as a LinearLayout here, so the view with that id in the row
    // layout has to be a LinearLayout.
    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", LinearLayout.class);
    target.level_container = Utils.findRequiredViewAsType(source, R.id.level_container, "field 'level_container'", LinearLayout.class);
    target.iv_living_cover = Utils.findRequiredViewAsType(source, R.id.iv_living_cover, "field 'iv_living_cover'", RCImageView.class);
    target.tv_living_title = Utils.findRequiredViewAsType(source, R.id.tv_living_title, "field 'tv_living_title'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_doctor_type = Utils.findRequiredViewAsType(source, R.id.tv_doctor_type, "field 'tv_doctor_type'", TextView.class);
    // line_divide is only checked for presence, with no class check, which fits its plain View
    // field.
    target.line_divide = Utils.findRequiredView(source, R.id.line_divide, "field 'line_divide'");
  }

  @Override
  public void unbind() {
    LivingRvAdapter.MViewHolder target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_item = null;
    target.level_container = null;
    target.iv_living_cover = null;
    target.tv_living_title = null;
    target.tv_doctor_name = null;
    target.tv_doctor_type = null;
    target.line_divide = null;
  }
}
