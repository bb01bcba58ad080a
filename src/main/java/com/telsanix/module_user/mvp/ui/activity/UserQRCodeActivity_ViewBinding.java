/*
 * Binds UserQRCodeActivity's QR image, avatar and name views from the source view into the
 * activity's fields. It also routes back-button clicks to onClick through a debouncing listener.
 * unbind nulls those fields, detaches the listener and clears target, so a second call throws.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.XCRoundRectImageView;
import com.telsanix.module_user.R;

public class UserQRCodeActivity_ViewBinding implements Unbinder {
  private UserQRCodeActivity target;

  private View backView;

  public UserQRCodeActivity_ViewBinding(final UserQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.imageview = Utils.findRequiredViewAsType(source, R.id.two_dimension_code, "field 'imageview'", ImageView.class);
    target.iv_user_avtar = Utils.findRequiredViewAsType(source, R.id.iv_user_avtar, "field 'iv_user_avtar'", XCRoundRectImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // The back view is stored in backView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
    target.iv_user_avtar = null;
    target.tv_user_name = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
