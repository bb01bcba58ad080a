/*
 * Subclasses the IM kit's message list adapter with newView and bindView overrides that only call
 * the superclass. Message rows therefore render exactly as the base adapter draws them.
 */
package com.telsanix.health.im;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class MessageListAdapterEx extends MessageListAdapter {

    public MessageListAdapterEx(Context context) {
        super(context);
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    protected void bindView(View v, int position, UIMessage uiMessage) {
        super.bindView(v, position, uiMessage);
    }


}
