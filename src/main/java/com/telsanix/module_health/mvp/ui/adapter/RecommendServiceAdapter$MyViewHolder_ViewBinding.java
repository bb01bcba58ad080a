/*
 * Attaches the four item views of a recommended-service row to a
 * RecommendServiceAdapter.MyViewHolder and detaches them. The constructor finds each view by id in
 * the row root and assigns it, typed, to the holder field of the same name. unbind nulls those
 * fields and the stored target, and it refuses a second call.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.fillet.RCRelativeLayout;
import com.telsanix.module_health.R;

public class RecommendServiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private RecommendServiceAdapter.MyViewHolder target;

  public RecommendServiceAdapter$MyViewHolder_ViewBinding(RecommendServiceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The root is looked up as RCRelativeLayout, so the layout must use that class for this id or
    // binding fails.
    target.ll_content_item = Utils.findRequiredViewAsType(source, R.id.ll_content_item, "field 'll_content_item'", RCRelativeLayout.class);
    target.iv_rec_service_cover = Utils.findRequiredViewAsType(source, R.id.iv_rec_service_cover, "field 'iv_rec_service_cover'", ImageView.class);
    target.tv_service_title = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tv_service_title'", TextView.class);
    target.tv_service_desc = Utils.findRequiredViewAsType(source, R.id.tv_service_desc, "field 'tv_service_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendServiceAdapter.MyViewHolder target = this.target;
    // Throws if unbind has already run for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content_item = null;
    target.iv_rec_service_cover = null;
    target.tv_service_title = null;
    target.tv_service_desc = null;
  }
}
