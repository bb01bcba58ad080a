/*
 * Looks up the seven views of a doctor-card row by resource id and stores them in the fields of
 * OnlineChatRvAdapter.CardViewHolder, then sets those fields back to null on unbind. The
 * constructor runs once per holder before any field is read. unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class OnlineChatRvAdapter$CardViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holds the bound holder until unbind sets it to null, which is how a repeated unbind is
	 * detected.
	 */
	private OnlineChatRvAdapter.CardViewHolder target;

	public OnlineChatRvAdapter$CardViewHolder_ViewBinding(OnlineChatRvAdapter.CardViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if an id is missing from source or the view has another
		// type, so the card layout must contain all seven ids.
		target.iv_doctor_img = Utils.findRequiredViewAsType(source, R.id.iv_doctor_img, "field 'iv_doctor_img'", ImageView.class);
		target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
		target.tv_doctor_city = Utils.findRequiredViewAsType(source, R.id.tv_doctor_city, "field 'tv_doctor_city'", TextView.class);
		target.tv_doctor_year = Utils.findRequiredViewAsType(source, R.id.tv_doctor_year, "field 'tv_doctor_year'", TextView.class);
		target.tv_doctor_content = Utils.findRequiredViewAsType(source, R.id.tv_doctor_content, "field 'tv_doctor_content'", TextView.class);
		target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", ImageView.class);
		target.click_more = Utils.findRequiredViewAsType(source, R.id.click_more, "field 'click_more'", TextView.class);
	}

	@Override
	public void unbind() {
		OnlineChatRvAdapter.CardViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iv_doctor_img = null;
		target.tv_doctor_name = null;
		target.tv_doctor_city = null;
		target.tv_doctor_year = null;
		target.tv_doctor_content = null;
		target.level = null;
		target.click_more = null;
	}
}
