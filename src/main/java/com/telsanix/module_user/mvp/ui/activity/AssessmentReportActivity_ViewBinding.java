/*
 * Connects AssessmentReportActivity to its inflated views. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches listeners. Radio check changes are
 * forwarded to onRadioCheck and back-icon clicks to onClick. The views that carry listeners are
 * kept in private fields so unbind can detach those listeners later. unbind clears the activity's
 * view fields and the listeners, and it may run only once.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.CustomViewPager;
import com.telsanix.module_user.R;

public class AssessmentReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AssessmentReportActivity target;

  private View reportOneView;
  private View reportTwoView;
  private View backView;

  public AssessmentReportActivity_ViewBinding(AssessmentReportActivity target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is missing from the layout, naming the field or
    // method from the description string.
    target.rg_title_list = Utils.findRequiredViewAsType(source, R.id.rg_title_list, "field 'rg_title_list'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // Each radio button is both stored in a field and given a listener, so one lookup feeds the
    // cast field, the saved reference and the listener.
    View view = Utils.findRequiredView(source, R.id.rb_report_1, "field 'rb_report_view_1' and method 'onRadioCheck'");
    target.rb_report_view_1 = Utils.castView(view, R.id.rb_report_1, "field 'rb_report_view_1'", RadioButton.class);
    reportOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_report_2, "field 'rb_report_view_2' and method 'onRadioCheck'");
    target.rb_report_view_2 = Utils.castView(view, R.id.rb_report_2, "field 'rb_report_view_2'", RadioButton.class);
    reportTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // handing a click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssessmentReportActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's handlers detect a torn-down screen. The listeners are
    // removed next so the views stop calling into the activity.
    target.rg_title_list = null;
    target.viewPager = null;
    target.rb_report_view_1 = null;
    target.rb_report_view_2 = null;

    ((CompoundButton) reportOneView).setOnCheckedChangeListener(null);
    reportOneView = null;
    ((CompoundButton) reportTwoView).setOnCheckedChangeListener(null);
    reportTwoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
