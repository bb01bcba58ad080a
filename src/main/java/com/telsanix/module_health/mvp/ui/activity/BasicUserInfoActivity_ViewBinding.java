/*
 * Connects BasicUserInfoActivity to its layout. The constructor fills the name field, the two sex
 * options and the three date wheels from the given root. The sex options, back and next-step views
 * get debouncing listeners that call the activity's OnClick. The activity's fields stay null until
 * this constructor has run. unbind clears the fields and listeners, and a second call throws.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.telsanix.module_health.R;

public class BasicUserInfoActivity_ViewBinding implements Unbinder {
  private BasicUserInfoActivity target;

  private View viewBack;

  private View viewSexMale;

  private View viewSexFemale;

  private View viewNextStep;

  public BasicUserInfoActivity_ViewBinding(final BasicUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    // One lookup fills the field and also receives the click listener; castView throws if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sex_male, "field 'tv_sex_male' and method 'OnClick'");
    target.tv_sex_male = Utils.castView(view, R.id.tv_sex_male, "field 'tv_sex_male'", TextView.class);
    viewSexMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex_female, "field 'tv_sex_female' and method 'OnClick'");
    target.tv_sex_female = Utils.castView(view, R.id.tv_sex_female, "field 'tv_sex_female'", TextView.class);
    viewSexFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The wheels are bound as fields only; their listeners are set in the activity's onCreate.
    target.wheelDatePickerYear = Utils.findRequiredViewAsType(source, R.id.wheel_date_picker_year, "field 'wheelDatePickerYear'", WheelPicker.class);
    target.wheelDatePickerMonth = Utils.findRequiredViewAsType(source, R.id.wheel_date_picker_month, "field 'wheelDatePickerMonth'", WheelPicker.class);
    target.wheelDatePickerDay = Utils.findRequiredViewAsType(source, R.id.wheel_date_picker_day, "field 'wheelDatePickerDay'", WheelPicker.class);
    // Back and next step are listener-only, with no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewBack = view;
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
    BasicUserInfoActivity target = this.target;
    // The null target marks bindings that are already cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six bound activity fields are nulled, so the activity no longer references its views.
    target.et_username = null;
    target.tv_sex_male = null;
    target.tv_sex_female = null;
    target.wheelDatePickerYear = null;
    target.wheelDatePickerMonth = null;
    target.wheelDatePickerDay = null;

    // Listeners are detached from all four clickable views before the stored references are
    // dropped.
    viewSexMale.setOnClickListener(null);
    viewSexMale = null;
    viewSexFemale.setOnClickListener(null);
    viewSexFemale = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
