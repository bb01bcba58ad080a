/*
 * Binds the single text view of an OnlineChatRvAdapter.RemindViewHolder by id tv_remind, and sets
 * it to null on unbind.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class OnlineChatRvAdapter$RemindViewHolder_ViewBinding implements Unbinder {
	private OnlineChatRvAdapter.RemindViewHolder target;

	public OnlineChatRvAdapter$RemindViewHolder_ViewBinding(OnlineChatRvAdapter.RemindViewHolder target, View source) {
		this.target = target;

		target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
	}

	@Override
	public void unbind() {
		OnlineChatRvAdapter.RemindViewHolder target = this.target;
		// A second unbind is detected by the already-null target and throws rather than clearing
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_remind = null;
	}
}
