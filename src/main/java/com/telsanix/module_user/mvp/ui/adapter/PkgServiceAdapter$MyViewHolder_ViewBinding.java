/*
 * Connects a PkgServiceAdapter.MyViewHolder to its four item views and releases them again. The
 * constructor requires each view to exist in source with the given type and fails with an
 * exception otherwise. unbind nulls those fields and the target, so a second unbind throws.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class PkgServiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PkgServiceAdapter.MyViewHolder target;

  public PkgServiceAdapter$MyViewHolder_ViewBinding(PkgServiceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.pgk_service_name = Utils.findRequiredViewAsType(source, R.id.pgk_service_name, "field 'pgk_service_name'", TextView.class);
    target.pgk_service_date = Utils.findRequiredViewAsType(source, R.id.pgk_service_date, "field 'pgk_service_date'", TextView.class);
    target.pgk_service_status = Utils.findRequiredViewAsType(source, R.id.pgk_service_status, "field 'pgk_service_status'", TextView.class);
    // The row container is bound as RelativeLayout, so a layout using another type for this id
    // would fail this lookup.
    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PkgServiceAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pgk_service_name = null;
    target.pgk_service_date = null;
    target.pgk_service_status = null;
    target.rl_content_item = null;
  }
}
