/*
 * Attaches the eleven views of a service-list row, including the three countdown fields and the
 * timer container, to a ServiceListRvAdapter.MViewHolder. The constructor looks up each view by id
 * and stores it in the matching typed field. unbind nulls every field and the stored holder, and a
 * second call throws. The holder's timer field is not a view and is set by the adapter, not here.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class ServiceListRvAdapter$MViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private ServiceListRvAdapter.MViewHolder target;

  public ServiceListRvAdapter$MViewHolder_ViewBinding(ServiceListRvAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks that the id exists in the row and that the view has the expected class,
    // so layout changes must keep every id and type.
    target.rl_content_item = Utils.findRequiredViewAsType(source, R.id.rl_content_item, "field 'rl_content_item'", RelativeLayout.class);
    target.iv_doctor_avatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'iv_doctor_avatar'", ImageView.class);
    target.tv_service_appoint = Utils.findRequiredViewAsType(source, R.id.tv_service_appoint, "field 'tv_service_appoint'", TextView.class);
    target.tv_service_title = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tv_service_title'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_service_count = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tv_service_count'", TextView.class);
    // The timer container's hashCode is later used by the adapter as the key for this row's
    // countdown.
    target.ll_item_timer = Utils.findRequiredViewAsType(source, R.id.ll_item_timer, "field 'll_item_timer'", LinearLayout.class);
    target.tv_time_hour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tv_time_hour'", TextView.class);
    target.tv_time_min = Utils.findRequiredViewAsType(source, R.id.tv_time_min, "field 'tv_time_min'", TextView.class);
    target.tv_time_sec = Utils.findRequiredViewAsType(source, R.id.tv_time_sec, "field 'tv_time_sec'", TextView.class);
    target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServiceListRvAdapter.MViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the holder from holding on to the row's views after unbinding.
    target.rl_content_item = null;
    target.iv_doctor_avatar = null;
    target.tv_service_appoint = null;
    target.tv_service_title = null;
    target.tv_doctor_name = null;
    target.tv_service_count = null;
    target.ll_item_timer = null;
    target.tv_time_hour = null;
    target.tv_time_min = null;
    target.tv_time_sec = null;
    target.iv_right_arrow = null;
  }
}
