/*
 * Connects LoginActivityNew's annotated fields to views found in the source hierarchy, and sends
 * clicks on the protocol link, privacy link and root layout to target.onClick. The constructor
 * does all binding, and unbind reverses it: it nulls the fields and detaches the three listeners.
 * A later unbind throws.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.common.widget.ClearEditText;
import com.telsanix.module_user.R;

public class LoginActivityNew_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which the guard in unbind uses to detect a second call.
   */
  private LoginActivityNew target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewUserProtocol;

  private View viewPrivacyPolicy;

  private View viewLayoutRoot;

  /**
   * Each findRequired call throws if the id is missing or the view has the wrong type; the quoted
   * string names the field or method in that error.
   */
  public LoginActivityNew_ViewBinding(final LoginActivityNew target, View source) {
    this.target = target;

    View view;
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mGetCode'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_codes, "field 'mCode'", ClearEditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhone'", ClearEditText.class);
    target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
    viewUserProtocol = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after one it has just
    // handled, so rapid double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    viewLayoutRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why LoginActivityNew's countdown checks mGetCode before writing to
    // it.
    target.mGetCode = null;
    target.mCode = null;
    target.mPhone = null;
    target.layout_bottom = null;
    target.layout_content = null;
    target.btn_login = null;

    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewLayoutRoot.setOnClickListener(null);
    viewLayoutRoot = null;
  }
}
