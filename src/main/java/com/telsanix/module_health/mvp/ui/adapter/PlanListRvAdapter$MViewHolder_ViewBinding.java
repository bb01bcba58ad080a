/*
 * Finds the nineteen views of a row that lists up to three courses and assigns them to a
 * PlanListRvAdapter.MViewHolder, then releases them through unbind. The constructor does all
 * lookups in one pass over source, so the holder's fields are usable as soon as it returns. unbind
 * nulls its own target first and then every field it filled, so the holder no longer keeps those
 * views, and a repeated call throws instead of running twice.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_health.R;

public class PlanListRvAdapter$MViewHolder_ViewBinding implements Unbinder {
  private PlanListRvAdapter.MViewHolder target;

  /**
   * Each findRequiredViewAsType call fails if the id is missing under source or the view has
   * another class; here the three course icons must be RCImageView, not just any ImageView.
   */
  public PlanListRvAdapter$MViewHolder_ViewBinding(PlanListRvAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", LinearLayout.class);
    target.iv_item_img = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'iv_item_img'", ImageView.class);
    target.tv_item_title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tv_item_title'", TextView.class);
    target.tv_item_num = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field 'tv_item_num'", TextView.class);
    target.tv_access_more = Utils.findRequiredViewAsType(source, R.id.tv_access_more, "field 'tv_access_more'", TextView.class);
    target.rl_course_1 = Utils.findRequiredViewAsType(source, R.id.rl_course_1, "field 'rl_course_1'", RelativeLayout.class);
    target.iv_course_icon_1 = Utils.findRequiredViewAsType(source, R.id.iv_course_icon_1, "field 'iv_course_icon_1'", RCImageView.class);
    target.tv_course_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_course_title_1, "field 'tv_course_title_1'", TextView.class);
    target.tv_course_content_1 = Utils.findRequiredViewAsType(source, R.id.tv_course_content_1, "field 'tv_course_content_1'", TextView.class);
    // The two divider lines are fetched with findRequiredView, which checks presence only, since
    // the holder's fields for them are plain View.
    target.view_line_1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'view_line_1'");
    target.rl_course_2 = Utils.findRequiredViewAsType(source, R.id.rl_course_2, "field 'rl_course_2'", RelativeLayout.class);
    target.iv_course_icon_2 = Utils.findRequiredViewAsType(source, R.id.iv_course_icon_2, "field 'iv_course_icon_2'", RCImageView.class);
    target.tv_course_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_course_title_2, "field 'tv_course_title_2'", TextView.class);
    target.tv_course_content_2 = Utils.findRequiredViewAsType(source, R.id.tv_course_content_2, "field 'tv_course_content_2'", TextView.class);
    target.view_line_2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'view_line_2'");
    target.rl_course_3 = Utils.findRequiredViewAsType(source, R.id.rl_course_3, "field 'rl_course_3'", RelativeLayout.class);
    target.iv_course_icon_3 = Utils.findRequiredViewAsType(source, R.id.iv_course_icon_3, "field 'iv_course_icon_3'", RCImageView.class);
    target.tv_course_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_course_title_3, "field 'tv_course_title_3'", TextView.class);
    target.tv_course_content_3 = Utils.findRequiredViewAsType(source, R.id.tv_course_content_3, "field 'tv_course_content_3'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanListRvAdapter.MViewHolder target = this.target;
    // target is copied to a local and nulled before the fields are cleared, so a second unbind
    // sees null here and throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view assigned in the constructor is nulled here, in the same order it was bound.
    target.rl_content_item = null;
    target.iv_item_img = null;
    target.tv_item_title = null;
    target.tv_item_num = null;
    target.tv_access_more = null;
    target.rl_course_1 = null;
    target.iv_course_icon_1 = null;
    target.tv_course_title_1 = null;
    target.tv_course_content_1 = null;
    target.view_line_1 = null;
    target.rl_course_2 = null;
    target.iv_course_icon_2 = null;
    target.tv_course_title_2 = null;
    target.tv_course_content_2 = null;
    target.view_line_2 = null;
    target.rl_course_3 = null;
    target.iv_course_icon_3 = null;
    target.tv_course_title_3 = null;
    target.tv_course_content_3 = null;
  }
}
