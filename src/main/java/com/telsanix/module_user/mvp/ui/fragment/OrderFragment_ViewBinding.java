/*
 * Binds OrderFragment's recycler view, refresh layout and empty view from the inflated source,
 * throwing if any id is absent or of another type. unbind sets those three fields back to null and
 * may run once.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
	private OrderFragment target;

	public OrderFragment_ViewBinding(OrderFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'recyclerView'", RecyclerView.class);
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
		target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		OrderFragment target = this.target;
		// Clearing target marks the binding as spent, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.smartRefreshLayout = null;
		target.ll_empty_view = null;
	}
}
