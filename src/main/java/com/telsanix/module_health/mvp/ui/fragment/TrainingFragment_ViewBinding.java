/*
 * Finds the fragment's SubsamplingScaleImageView when the binding is created and clears it on
 * unbind.
 */
package com.telsanix.module_health.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.telsanix.module_health.R;

public class TrainingFragment_ViewBinding implements Unbinder {
  private TrainingFragment target;

  public TrainingFragment_ViewBinding(TrainingFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the view or it has another type.
    target.iv_content_pic = Utils.findRequiredViewAsType(source, R.id.iv_content_pic, "field 'iv_content_pic'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    TrainingFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_content_pic = null;
  }
}
