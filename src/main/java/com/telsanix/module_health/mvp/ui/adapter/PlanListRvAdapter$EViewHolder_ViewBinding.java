/*
 * Looks up the six views of an empty-plan row in a given root view, stores them in the matching
 * fields of a PlanListRvAdapter.EViewHolder, and clears those fields again on unbind.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class PlanListRvAdapter$EViewHolder_ViewBinding implements Unbinder {
  private PlanListRvAdapter.EViewHolder target;

  /**
   * Each lookup fails at once if source has no view with that id or the view is not of the stated
   * class; the quoted field name is what the error message reports.
   */
  public PlanListRvAdapter$EViewHolder_ViewBinding(PlanListRvAdapter.EViewHolder target,
      View source) {
    this.target = target;

    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", LinearLayout.class);
    target.iv_item_img = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'iv_item_img'", ImageView.class);
    target.tv_item_title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tv_item_title'", TextView.class);
    target.iv_left_image = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'iv_left_image'", ImageView.class);
    target.tv_empty_desc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'tv_empty_desc'", TextView.class);
    target.tv_access_more = Utils.findRequiredViewAsType(source, R.id.tv_access_more, "field 'tv_access_more'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanListRvAdapter.EViewHolder target = this.target;
    // target is read into a local, checked, and only then set to null, so a second unbind finds
    // null here and throws; unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_item = null;
    target.iv_item_img = null;
    target.tv_item_title = null;
    target.iv_left_image = null;
    target.tv_empty_desc = null;
    target.tv_access_more = null;
  }
}
