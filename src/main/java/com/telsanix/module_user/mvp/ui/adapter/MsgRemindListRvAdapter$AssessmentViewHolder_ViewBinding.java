/*
 * Connects an AssessmentViewHolder to the views of one assessment row and later releases them. The
 * constructor finds each view by id inside the source view, checks its class and stores it in the
 * holder's matching field; unbind then clears those fields again. The constructor must run first,
 * and unbind may run only once.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class MsgRemindListRvAdapter$AssessmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks the bindings as already cleared.
   */
  private MsgRemindListRvAdapter.AssessmentViewHolder target;

  public MsgRemindListRvAdapter$AssessmentViewHolder_ViewBinding(
      MsgRemindListRvAdapter.AssessmentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field name given here, if the id is
    // absent from source or the view found is not the given class.
    target.rl_item_view = Utils.findRequiredViewAsType(source, R.id.rl_item_view, "field 'rl_item_view'", RelativeLayout.class);
    target.iv_doctor_icon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_icon, "field 'iv_doctor_icon'", ImageView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_assessment_status = Utils.findRequiredViewAsType(source, R.id.tv_assessment_status, "field 'tv_assessment_status'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_assessment_type = Utils.findRequiredViewAsType(source, R.id.tv_assessment_type, "field 'tv_assessment_type'", TextView.class);
    target.tv_remind_time = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tv_remind_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgRemindListRvAdapter.AssessmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind stop at the null check above.
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.rl_item_view = null;
    target.iv_doctor_icon = null;
    target.tv_doctor_name = null;
    target.tv_assessment_status = null;
    target.tv_user_name = null;
    target.tv_assessment_type = null;
    target.tv_remind_time = null;
  }
}
