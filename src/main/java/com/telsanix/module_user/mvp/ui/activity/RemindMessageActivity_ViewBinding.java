/*
 * Binds RemindMessageActivity's recycler view and back-icon click to the inflated layout, and
 * releases them on unbind. The constructor fails if either view is missing or of the wrong type,
 * and it sends back-icon clicks through a debouncing listener to target.onClick. unbind clears the
 * field and the listener, and throws if it is run twice.
 */
package com.telsanix.module_user.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;

public class RemindMessageActivity_ViewBinding implements Unbinder {
  private RemindMessageActivity target;

  /**
   * Held so that unbind can remove the click listener it installed.
   */
  private View backView;

  public RemindMessageActivity_ViewBinding(final RemindMessageActivity target, View source) {
    this.target = target;

    View view;
    target.rv_message_list = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rv_message_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemindMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails at the check above instead of clearing
    // fields again.
    this.target = null;

    target.rv_message_list = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
