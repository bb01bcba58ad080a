/*
 * Binds ServiceChatActivity's two view fields and its send button's click by looking them up in a
 * source view. unbind undoes all of it and can run only once.
 */
package com.telsanix.health.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.health.R;

public class ServiceChatActivity_ViewBinding implements Unbinder {
  private ServiceChatActivity target;

  private View sendMsgView;

  public ServiceChatActivity_ViewBinding(final ServiceChatActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is missing or its view has another type; the
    // description strings name the field or method in that failure.
    target.et_send_msg_content = Utils.findRequiredViewAsType(source, R.id.et_send_msg_content, "field 'et_send_msg_content'", EditText.class);
    target.rv_chat_content = Utils.findRequiredViewAsType(source, R.id.rv_chat_content, "field 'rv_chat_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_msg, "method 'onClick'");
    sendMsgView = view;
    // Clicks pass through a debouncing listener and then to the activity's onClick, whose switch
    // handles this button's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceChatActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_send_msg_content = null;
    target.rv_chat_content = null;

    // Detaching the listener through the kept button reference stops the button from holding the
    // activity.
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
