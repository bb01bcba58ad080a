/*
 * Binds the avatar and message text of an OnlineChatRvAdapter.RViewHolder and clears both on
 * unbind. unbind may be called only once per binding.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class OnlineChatRvAdapter$RViewHolder_ViewBinding implements Unbinder {
	private OnlineChatRvAdapter.RViewHolder target;

	public OnlineChatRvAdapter$RViewHolder_ViewBinding(OnlineChatRvAdapter.RViewHolder target, View source) {
		this.target = target;

		// Both ids must exist in the row layout with the stated view types, or construction
		// throws.
		target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
		target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
	}

	@Override
	public void unbind() {
		OnlineChatRvAdapter.RViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_user_icon = null;
		target.tv_msg_content = null;
	}
}
