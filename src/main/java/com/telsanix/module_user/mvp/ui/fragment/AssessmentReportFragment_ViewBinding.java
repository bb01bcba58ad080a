/*
 * Connects AssessmentReportFragment's two view fields to views found by id under the given root,
 * and clears them again. Utils.findRequiredViewAsType throws if an id is missing or has the wrong
 * view type. unbind nulls the fields, which is what the fragment's null checks in onReports test
 * for.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class AssessmentReportFragment_ViewBinding implements Unbinder {
  private AssessmentReportFragment target;

  public AssessmentReportFragment_ViewBinding(AssessmentReportFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_system_msg_list, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssessmentReportFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_empty_view = null;
  }
}
