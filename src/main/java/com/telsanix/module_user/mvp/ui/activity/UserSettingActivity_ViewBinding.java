/*
 * Binds UserSettingActivity's views. The cache size label and the account-removal text go into the
 * activity's fields. Eight views get debouncing click listeners, and all of them forward to the
 * single onClick. Each clicked view is kept in its own field so unbind can detach its listener.
 * unbind then nulls the activity's fields and these views, and it throws if called twice.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  private View destroyAccountView;

  private View backView;

  private View accountSecurityView;

  private View clearCacheView;

  private View agreementsView;

  private View privacyPolicyView;

  private View aboutUsView;

  private View exitLoginView;

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_cache_number = Utils.findRequiredViewAsType(source, R.id.tv_cache_number, "field 'tv_cache_number'", TextView.class);
    // This view serves as both a field and a click source. It is found once as a plain View and
    // then cast to TextView for tv_out.
    view = Utils.findRequiredView(source, R.id.destroy_account, "field 'tv_out' and method 'onClick'");
    // castView checks the type of the view already found, and a mismatch fails with the field name
    // in its message.
    target.tv_out = Utils.castView(view, R.id.destroy_account, "field 'tv_out'", TextView.class);
    destroyAccountView = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views only need a listener, so none of them is cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onClick'");
    accountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreemnts, "method 'onClick'");
    agreementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "method 'onClick'");
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the field be cleared first while the activity's views are
    // still reachable.
    UserSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cache_number = null;
    target.tv_out = null;

    // Removing the listeners means the views no longer reach the activity through target.
    destroyAccountView.setOnClickListener(null);
    destroyAccountView = null;
    backView.setOnClickListener(null);
    backView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    agreementsView.setOnClickListener(null);
    agreementsView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
  }
}
