/*
 * Binds the loading indicator, avatar and message text of an OnlineChatRvAdapter.LViewHolder row
 * from its item view, and releases them on unbind.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OnlineChatRvAdapter$LViewHolder_ViewBinding implements Unbinder {
	private OnlineChatRvAdapter.LViewHolder target;

	public OnlineChatRvAdapter$LViewHolder_ViewBinding(OnlineChatRvAdapter.LViewHolder target, View source) {
		this.target = target;

		// The view with R.id.aiv_loading_view must be an AVLoadingIndicatorView, or binding throws
		// when the holder is built.
		target.aiv_loading_view = Utils.findRequiredViewAsType(source, R.id.aiv_loading_view, "field 'aiv_loading_view'", AVLoadingIndicatorView.class);
		target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
		target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
	}

	@Override
	public void unbind() {
		OnlineChatRvAdapter.LViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any later unbind call throw instead of clearing
		// the fields a second time.
		this.target = null;

		target.aiv_loading_view = null;
		target.iv_user_icon = null;
		target.tv_msg_content = null;
	}
}
