/*
 * Binds SelfTestReportFragment's recycler view and empty view from the inflated source, throwing
 * if either id is missing or of another type. unbind clears both fields and refuses a second call.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class SelfTestReportFragment_ViewBinding implements Unbinder {
	private SelfTestReportFragment target;

	public SelfTestReportFragment_ViewBinding(SelfTestReportFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_system_msg_list, "field 'recyclerView'", RecyclerView.class);
		target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		SelfTestReportFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first is what makes a repeated unbind throw.
		this.target = null;

		target.recyclerView = null;
		target.ll_empty_view = null;
	}
}
