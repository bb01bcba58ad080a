/*
 * Looks up the five views of an assessment report row by resource id and stores them in an
 * AssessmentRvAdapter.AssessmentReportHolder; unbind releases them and throws if called a second
 * time.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class AssessmentRvAdapter$AssessmentReportHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private AssessmentRvAdapter.AssessmentReportHolder target;

  public AssessmentRvAdapter$AssessmentReportHolder_ViewBinding(
      AssessmentRvAdapter.AssessmentReportHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the row layout must contain all five ids.
    target.rl_item_view = Utils.findRequiredViewAsType(source, R.id.rl_item_view, "field 'rl_item_view'", RelativeLayout.class);
    target.tv_assess_title = Utils.findRequiredViewAsType(source, R.id.tv_assess_title, "field 'tv_assess_title'", TextView.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_assess_time = Utils.findRequiredViewAsType(source, R.id.tv_assess_time, "field 'tv_assess_time'", TextView.class);
    target.tv_report_detail = Utils.findRequiredViewAsType(source, R.id.tv_report_detail, "field 'tv_report_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentRvAdapter.AssessmentReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item_view = null;
    target.tv_assess_title = null;
    target.tv_doctor_name = null;
    target.tv_assess_time = null;
    target.tv_report_detail = null;
  }
}
