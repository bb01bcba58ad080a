/*
 * Connects ChangePhoneNumberActivity to its views. The constructor finds the three text fields and
 * the two clickable views the activity stores. Clicks on the get-code label, submit button and
 * back icon are routed to the activity's onClick through debouncing listeners. Those three views
 * are kept privately so unbind can remove their listeners after nulling the activity's view
 * fields. unbind throws if called twice.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.ClearEditText;
import com.telsanix.module_user.R;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means unbinding has already happened.
   */
  private ChangePhoneNumberActivity target;

  private View getCodeView;
  private View submitView;
  private View backView;

  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target, View source) {
    this.target = target;

    target.tv_old_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_old_phone_number, "field 'tv_old_phone_number'", TextView.class);
    target.tv_new_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_new_phone_number, "field 'tv_new_phone_number'", ClearEditText.class);
    target.tv_ver_code = Utils.findRequiredViewAsType(source, R.id.tv_ver_code, "field 'tv_ver_code'", ClearEditText.class);
    // mGetCode and btn_submit each serve as both a bound field and a click source, so one lookup
    // feeds the cast field and the saved listener view.
    View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field in the activity, only its click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNumberActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_old_phone_number = null;
    target.tv_new_phone_number = null;
    target.tv_ver_code = null;
    target.mGetCode = null;
    target.btn_submit = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
