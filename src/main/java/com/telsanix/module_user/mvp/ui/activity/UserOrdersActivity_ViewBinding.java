/*
 * Connects UserOrdersActivity to its layout. The constructor looks up the tab strip and pager into
 * the activity's fields, and it routes back-button clicks to onClick through a debouncing
 * listener. unbind reverses each step and may run only once.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.telsanix.health.common.widget.CanSolidViewPager;
import com.telsanix.module_user.R;

public class UserOrdersActivity_ViewBinding implements Unbinder {
  private UserOrdersActivity target;

  private View backView;

  public UserOrdersActivity_ViewBinding(final UserOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tablayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", CanSolidViewPager.class);
    // The view is kept in backView so unbind can remove its listener later.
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
    UserOrdersActivity target = this.target;
    // A second unbind fails here instead of dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
