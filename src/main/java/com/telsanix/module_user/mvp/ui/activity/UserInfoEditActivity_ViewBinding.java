/*
 * Binds UserInfoEditActivity's views and click targets, and releases them again. The height and
 * weight fields are each found once and serve both as a field and as a click target. The avatar
 * image is bound as a field only. The back, upload and save views are kept only for their
 * listeners. Every click goes through a debouncing listener to the activity's single onClick,
 * which switches on the view id. unbind nulls the activity's fields and removes all five
 * listeners, and it may run only once.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_user.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  private UserInfoEditActivity target;

  private View backView;

  private View heightView;

  private View weightView;

  private View alertUserInfoView;

  private View uploadAvatarView;

  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the description names both in
    // the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.et_heigh, "field 'tvHeight' and method 'onClick'");
    // castView checks the found view against TextView before it is stored in the activity.
    target.tvHeight = Utils.castView(view, R.id.et_heigh, "field 'tvHeight'", TextView.class);
    heightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_weight, "field 'tvWeight' and method 'onClick'");
    target.tvWeight = Utils.castView(view, R.id.et_weight, "field 'tvWeight'", TextView.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar has no click binding; taps on it are handled through tv_upload_avatar instead.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivAvatar'", XCRoundRectImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_avatar, "method 'onClick'");
    uploadAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alert_user_info, "method 'onClick'");
    alertUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeight = null;
    target.tvWeight = null;
    target.ivAvatar = null;

    // Each stored view loses its listener, which releases the anonymous class's reference to the
    // activity, and then the view reference itself.
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    backView.setOnClickListener(null);
    backView = null;
    uploadAvatarView.setOnClickListener(null);
    uploadAvatarView = null;
    alertUserInfoView.setOnClickListener(null);
    alertUserInfoView = null;
  }
}
