/*
 * Binds the order-detail text, avatar and clickable row container of an
 * OnlineChatRvAdapter.OrderViewHolder, and clears them when unbind is called.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class OnlineChatRvAdapter$OrderViewHolder_ViewBinding implements Unbinder {
	private OnlineChatRvAdapter.OrderViewHolder target;

	public OnlineChatRvAdapter$OrderViewHolder_ViewBinding(OnlineChatRvAdapter.OrderViewHolder target, View source) {
		this.target = target;

		target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
		target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
		// ll_order_item must be a LinearLayout in the inflated layout, because the adapter
		// attaches its click listener to this view.
		target.ll_order_item = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'll_order_item'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		OnlineChatRvAdapter.OrderViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first turns a repeated unbind into an IllegalStateException.
		this.target = null;

		target.tv_order_detail = null;
		target.iv_user_icon = null;
		target.ll_order_item = null;
	}
}
