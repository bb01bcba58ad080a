/*
 * Connects an OrderListRvAdapter.ContentViewHolder to the views of its item layout and later
 * releases them. The constructor looks up each of seventeen views in source, casts it to the
 * declared type and stores it on the holder's matching field. unbind clears the same seventeen
 * fields and the stored target. Call unbind at most once per binding, since a second call finds
 * target null and throws.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_user.R;

public class OrderListRvAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which marks the binding as used up.
   */
  private OrderListRvAdapter.ContentViewHolder target;

  /**
   * Every lookup is required. If source lacks a view with that id, or the view is not of the given
   * class, the call fails with an exception whose message uses the quoted field description. A
   * layout that drops or retypes one of these views therefore breaks holder creation instead of
   * leaving a null field.
   */
  public OrderListRvAdapter$ContentViewHolder_ViewBinding(
      OrderListRvAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.ll_content_item = Utils.findRequiredViewAsType(source, R.id.ll_content_item, "field 'll_content_item'", LinearLayout.class);
    target.iv_order_type_icon = Utils.findRequiredViewAsType(source, R.id.iv_order_type_icon, "field 'iv_order_type_icon'", ImageView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    // The avatar view is bound as RCImageView, so the layout must use that widget type here and
    // not a plain ImageView.
    target.iv_order_avtar = Utils.findRequiredViewAsType(source, R.id.iv_order_avtar, "field 'iv_order_avtar'", RCImageView.class);
    target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
    target.tv_order_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'tv_order_desc'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_order_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_order_evaluate, "field 'tv_order_evaluate'", TextView.class);
    target.tv_buy_again = Utils.findRequiredViewAsType(source, R.id.tv_buy_again, "field 'tv_buy_again'", TextView.class);
    target.tv_order_cancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tv_order_cancel'", TextView.class);
    target.tv_order_del = Utils.findRequiredViewAsType(source, R.id.tv_order_del, "field 'tv_order_del'", TextView.class);
    target.tv_go_pay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'tv_go_pay'", TextView.class);
    target.tv_submit_order = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tv_submit_order'", TextView.class);
    target.tv_out_money = Utils.findRequiredViewAsType(source, R.id.tv_out_money, "field 'tv_out_money'", TextView.class);
    target.tv_connect_doctor = Utils.findRequiredViewAsType(source, R.id.tv_connect_doctor, "field 'tv_connect_doctor'", TextView.class);
    target.tv_connect_service = Utils.findRequiredViewAsType(source, R.id.tv_connect_service, "field 'tv_connect_service'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local first so the fields can still be cleared after this.target is
    // nulled. Nulling this.target before clearing makes a repeated call throw instead of clearing
    // twice.
    OrderListRvAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the holder's references to the item views, so the holder must not read these
    // fields after unbind.
    target.ll_content_item = null;
    target.iv_order_type_icon = null;
    target.tv_order_type = null;
    target.tv_order_status = null;
    target.iv_order_avtar = null;
    target.tv_order_name = null;
    target.tv_order_desc = null;
    target.tv_total_price = null;
    target.tv_order_evaluate = null;
    target.tv_buy_again = null;
    target.tv_order_cancel = null;
    target.tv_order_del = null;
    target.tv_go_pay = null;
    target.tv_submit_order = null;
    target.tv_out_money = null;
    target.tv_connect_doctor = null;
    target.tv_connect_service = null;
  }
}
