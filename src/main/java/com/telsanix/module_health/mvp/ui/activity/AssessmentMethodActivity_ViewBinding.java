package com.telsanix.module_health.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

/**
 * Connects AssessmentMethodActivity to its layout. The constructor finds the three assessment
 * rows, the back view and the next-step view in the given root and stores the rows in the
 * activity's fields. Every click goes through a debouncing listener to the activity's onClick.
 * Each clickable view is also kept privately so that unbind can detach its listener; unbind may
 * run only once.
 */
public class AssessmentMethodActivity_ViewBinding implements Unbinder {
  private AssessmentMethodActivity target;

  private View viewAssessment1;

  private View viewAssessment2;

  private View viewAssessment3;

  private View viewBack;

  private View viewNextStep;

  public AssessmentMethodActivity_ViewBinding(final AssessmentMethodActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. The message names the field and the
    // method, so a missing id is reported against both.
    view = Utils.findRequiredView(source, R.id.ll_assessment_1, "field 'll_assessment_1' and method 'onClick'");
    // castView throws if the view with this id is not a RelativeLayout.
    target.ll_assessment_1 = Utils.castView(view, R.id.ll_assessment_1, "field 'll_assessment_1'", RelativeLayout.class);
    viewAssessment1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assessment_2, "field 'll_assessment_2' and method 'onClick'");
    target.ll_assessment_2 = Utils.castView(view, R.id.ll_assessment_2, "field 'll_assessment_2'", RelativeLayout.class);
    viewAssessment2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_assessment_3, "field 'll_assessment_3' and method 'onClick'");
    target.ll_assessment_3 = Utils.castView(view, R.id.ll_assessment_3, "field 'll_assessment_3'", RelativeLayout.class);
    viewAssessment3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and next step need only a listener, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssessmentMethodActivity target = this.target;
    // A second call would find target already null and throws here, not later on the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields means the destroyed activity keeps no view references through
    // them.
    target.ll_assessment_1 = null;
    target.ll_assessment_2 = null;
    target.ll_assessment_3 = null;

    // Every stored view gets its listener removed before the reference is dropped.
    viewAssessment1.setOnClickListener(null);
    viewAssessment1 = null;
    viewAssessment2.setOnClickListener(null);
    viewAssessment2 = null;
    viewAssessment3.setOnClickListener(null);
    viewAssessment3 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
