/*
 * Wires the shop list content row holder to its views: the clickable row container, the rounded
 * shop image and the name, address, distance and detail texts. Each is found by id in the inflated
 * row and cast to its field's type, and unbind reverses this by nulling all six fields.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_health.R;

public class ShopListRvAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ShopListRvAdapter.ContentViewHolder target;

  public ShopListRvAdapter$ContentViewHolder_ViewBinding(ShopListRvAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", RelativeLayout.class);
    // The image is looked up as the rounded-corner image view class, so the layout must use that
    // class at this id or the lookup throws.
    target.iv_shop_img = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'iv_shop_img'", XCRoundRectImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.tv_shop_distance = Utils.findRequiredViewAsType(source, R.id.tv_shop_distance, "field 'tv_shop_distance'", TextView.class);
    target.tv_shop_detail = Utils.findRequiredViewAsType(source, R.id.tv_shop_detail, "field 'tv_shop_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopListRvAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_item = null;
    target.iv_shop_img = null;
    target.tv_shop_name = null;
    target.tv_shop_address = null;
    target.tv_shop_distance = null;
    target.tv_shop_detail = null;
  }
}
