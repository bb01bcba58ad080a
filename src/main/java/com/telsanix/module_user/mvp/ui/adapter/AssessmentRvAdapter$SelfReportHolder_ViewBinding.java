/*
 * Binds the three views of a self-test report row to an AssessmentRvAdapter.SelfReportHolder by
 * resource id and releases them on unbind, which throws on a second call.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class AssessmentRvAdapter$SelfReportHolder_ViewBinding implements Unbinder {
  private AssessmentRvAdapter.SelfReportHolder target;

  public AssessmentRvAdapter$SelfReportHolder_ViewBinding(AssessmentRvAdapter.SelfReportHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if any of the three ids is missing from the row or belongs to a
    // view of another type.
    target.rl_item_view = Utils.findRequiredViewAsType(source, R.id.rl_item_view, "field 'rl_item_view'", RelativeLayout.class);
    target.tv_test_title = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tv_test_title'", TextView.class);
    target.tv_test_time = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tv_test_time'", TextView.class);
  }

  @Override
  public void unbind() {
    AssessmentRvAdapter.SelfReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item_view = null;
    target.tv_test_title = null;
    target.tv_test_time = null;
  }
}
