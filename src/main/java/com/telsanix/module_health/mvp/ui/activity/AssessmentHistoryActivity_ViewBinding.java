/*
 * Connects AssessmentHistoryActivity to its layout. The constructor looks up the list and the two
 * clickable views in the given root and sends every click through a debouncing listener to the
 * activity's OnClick. unbind later clears these references.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class AssessmentHistoryActivity_ViewBinding implements Unbinder {
  private AssessmentHistoryActivity target;

  private View viewBack;

  private View viewNextStep;

  public AssessmentHistoryActivity_ViewBinding(final AssessmentHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a ListView, so a layout
    // change fails at bind time.
    target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewBack = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'OnClick'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssessmentHistoryActivity target = this.target;
    // A second unbind is rejected because the first one already nulled every reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_history = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
