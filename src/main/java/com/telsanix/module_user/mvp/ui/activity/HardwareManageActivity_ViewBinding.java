/*
 * Butter Knife binding that, in its constructor, looks up HardwareManageActivity's four views by
 * id and sends tv_refresh clicks to its onClick. unbind nulls those fields and removes the
 * listener, so it must follow the constructor once.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class HardwareManageActivity_ViewBinding implements Unbinder {
  private HardwareManageActivity target;

  private View tvRefreshView;

  public HardwareManageActivity_ViewBinding(final HardwareManageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_hardware_list, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.add_device = Utils.findRequiredViewAsType(source, R.id.add_device, "field 'add_device'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap doesn't call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HardwareManageActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.iv_back = null;
    target.add_device = null;
    target.tvRefresh = null;

    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
