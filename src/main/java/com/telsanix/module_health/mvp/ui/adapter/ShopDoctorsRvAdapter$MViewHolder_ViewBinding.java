/*
 * Wires the doctor row holder to its five views by looking each one up in the inflated row: the
 * avatar image plus the name, level, address and booking-count texts. unbind drops them again.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class ShopDoctorsRvAdapter$MViewHolder_ViewBinding implements Unbinder {
  private ShopDoctorsRvAdapter.MViewHolder target;

  public ShopDoctorsRvAdapter$MViewHolder_ViewBinding(ShopDoctorsRvAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type stops the binding with an exception that names the
    // field.
    target.iv_doctor_avatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'iv_doctor_avatar'", ImageView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_doctor_type = Utils.findRequiredViewAsType(source, R.id.tv_doctor_type, "field 'tv_doctor_type'", TextView.class);
    target.tv_doctor_address = Utils.findRequiredViewAsType(source, R.id.tv_doctor_address, "field 'tv_doctor_address'", TextView.class);
    target.tv_doctor_num = Utils.findRequiredViewAsType(source, R.id.tv_doctor_num, "field 'tv_doctor_num'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopDoctorsRvAdapter.MViewHolder target = this.target;
    // Clearing target before the fields makes any second unbind call throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_doctor_avatar = null;
    target.tv_doctor_name = null;
    target.tv_doctor_type = null;
    target.tv_doctor_address = null;
    target.tv_doctor_num = null;
  }
}
