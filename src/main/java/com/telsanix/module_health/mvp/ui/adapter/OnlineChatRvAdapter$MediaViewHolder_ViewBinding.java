/*
 * Binds the preview image, play button, avatar and progress bar of an
 * OnlineChatRvAdapter.MediaViewHolder, and sets them to null on unbind. The constructor and unbind
 * pair up once per holder.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.fillet.RCImageView;
import com.telsanix.module_health.R;

public class OnlineChatRvAdapter$MediaViewHolder_ViewBinding implements Unbinder {
	private OnlineChatRvAdapter.MediaViewHolder target;

	public OnlineChatRvAdapter$MediaViewHolder_ViewBinding(OnlineChatRvAdapter.MediaViewHolder target, View source) {
		this.target = target;

		// The field iv_user_img is filled from the view with id iv_video_bg, so the field name and
		// the layout id differ. That view must be an RCImageView.
		target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'iv_user_img'", RCImageView.class);
		target.iv_play_video = Utils.findRequiredViewAsType(source, R.id.iv_play_video, "field 'iv_play_video'", ImageView.class);
		target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
		target.pb_loading_view = Utils.findRequiredViewAsType(source, R.id.pb_loading_view, "field 'pb_loading_view'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		OnlineChatRvAdapter.MediaViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Because target is already null after the first unbind, a second call throws.
		this.target = null;

		target.iv_user_img = null;
		target.iv_play_video = null;
		target.iv_user_icon = null;
		target.pb_loading_view = null;
	}
}
