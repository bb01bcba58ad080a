/*
 * Wires the shop list header holder to its single image view by id and clears that field in
 * unbind; a second unbind throws because target is already null.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class ShopListRvAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private ShopListRvAdapter.HeadViewHolder target;

  public ShopListRvAdapter$HeadViewHolder_ViewBinding(ShopListRvAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the header layout lacks this image view.
    target.iv_head_view = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'iv_head_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopListRvAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head_view = null;
  }
}
