/*
 * Looks up the six views of an appointment row by resource id and stores them in the matching
 * fields of an AppointmentRvAdapter.MViewHolder; unbind clears them again and may run only once.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class AppointmentRvAdapter$MViewHolder_ViewBinding implements Unbinder {
  private AppointmentRvAdapter.MViewHolder target;

  public AppointmentRvAdapter$MViewHolder_ViewBinding(AppointmentRvAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has
    // another type.
    target.tv_appoint_title = Utils.findRequiredViewAsType(source, R.id.tv_appoint_title, "field 'tv_appoint_title'", TextView.class);
    target.tv_appoint_time = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tv_appoint_time'", TextView.class);
    target.tv_appoint_status = Utils.findRequiredViewAsType(source, R.id.tv_appoint_status, "field 'tv_appoint_status'", TextView.class);
    target.iv_left_icon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'iv_left_icon'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentRvAdapter.MViewHolder target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_appoint_title = null;
    target.tv_appoint_time = null;
    target.tv_appoint_status = null;
    target.iv_left_icon = null;
    target.tv_shop_name = null;
    target.tv_shop_address = null;
  }
}
