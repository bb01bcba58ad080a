/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view under
 * source and stores the typed ones in the fragment's fields. For seven views it also attaches a
 * debounced click listener that forwards to target.onClick, and it keeps a reference to each of
 * those views so unbind can detach the listeners later. unbind may run only once, and after it the
 * fragment's bound fields are null again.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.ui.widget.CustomScrollView;

public class MineFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment receiving the bindings; set to null by unbind, which is how a second unbind call is
	 * detected.
	 */
	private MineFragment target;

	/**
	 * Clickable views are kept only so unbind can remove their listeners; myHardwareView, declared
	 * at the end of the class, belongs to this set too.
	 */
	private View qrCodeView;
	private View avatarView;
	private View videoInterrogationView;
	private View callInterrogationView;
	private View interrogationRecordsView;
	private View myActivitiesView;

	public MineFragment_ViewBinding(final MineFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup throws with a message naming the quoted field if the id is absent from
		// source or the view has another type, so a layout change fails here rather than as a
		// later null.
		target.lvSetting = Utils.findRequiredViewAsType(source, R.id.lv_other_setting, "field 'lvSetting'", ListView.class);
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_current_view, "field 'scrollView'", CustomScrollView.class);
		target.lLayoutParent = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'lLayoutParent'", FrameLayout.class);
		// A view that is both a field and a click target is found once, cast into the field, and
		// then reused for the listener through the shared view variable.
		view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code' and method 'onClick'");
		target.iv_qr_code = Utils.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
		qrCodeView = view;
		// The debouncing listener drops a click that arrives while another debounced click is
		// still being handled, then passes the clicked view on, so one onClick serves all seven
		// views.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_user_hp, "field 'iv_avatar' and method 'onClick'");
		target.iv_avatar = Utils.castView(view, R.id.iv_user_hp, "field 'iv_avatar'", XCRoundRectImageView.class);
		avatarView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
		target.me_top_container = Utils.findRequiredViewAsType(source, R.id.me_top_container, "field 'me_top_container'", LinearLayout.class);
		// From here on only click handling is bound, so no fragment field receives these views.
		view = Utils.findRequiredView(source, R.id.ll_video_interrogation, "method 'onClick'");
		videoInterrogationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_call_interrogation, "method 'onClick'");
		callInterrogationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_interrogation_records, "method 'onClick'");
		interrogationRecordsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_my_activities, "method 'onClick'");
		myActivitiesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_my_hardware, "method 'onClick'");
		myHardwareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		MineFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lvSetting = null;
		target.scrollView = null;
		target.lLayoutParent = null;
		target.iv_qr_code = null;
		target.iv_avatar = null;
		target.tv_user_name = null;
		target.me_top_container = null;

		// Detaching each listener drops the view's hold on the anonymous listener, and through it
		// on the fragment, before the stored view reference is itself cleared.
		qrCodeView.setOnClickListener(null);
		qrCodeView = null;
		avatarView.setOnClickListener(null);
		avatarView = null;
		videoInterrogationView.setOnClickListener(null);
		videoInterrogationView = null;
		callInterrogationView.setOnClickListener(null);
		callInterrogationView = null;
		interrogationRecordsView.setOnClickListener(null);
		interrogationRecordsView = null;
		myActivitiesView.setOnClickListener(null);
		myActivitiesView = null;
		myHardwareView.setOnClickListener(null);
		myHardwareView = null;
	}

	private View myHardwareView;
}
