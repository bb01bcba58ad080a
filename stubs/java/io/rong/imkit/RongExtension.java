/*
 * Stand-in for RongCloud IMKit (not served by any registry here): the input bar of a conversation,
 * built in code: a text field and a send button that sends a text message, and a row with one
 * button per plugin of the registered extension modules.
 */
package io.rong.imkit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    private final EditText inputEditText;
    private final LinearLayout pluginBar;
    private final List<IExtensionModule> attachedModules = new ArrayList<>();
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputBar = new LinearLayout(context);
        inputEditText = new EditText(context);
        inputBar.addView(inputEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        inputBar.addView(send);
        addView(inputBar);
        pluginBar = new LinearLayout(context);
        addView(pluginBar);
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Binds the bar to a conversation: attaches each registered module and shows its plugins. */
    public void setConversation(final Fragment fragment, Conversation.ConversationType type, String targetId) {
        detach();
        this.conversationType = type;
        this.targetId = targetId;
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            attachedModules.add(module);
            for (final IPluginModule plugin : module.getPluginModules(type)) {
                Button button = new Button(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                button.setOnClickListener(v -> plugin.onClick(fragment, this));
                pluginBar.addView(button);
            }
        }
    }

    public void detach() {
        for (IExtensionModule module : attachedModules) module.onDetachedFromExtension();
        attachedModules.clear();
        pluginBar.removeAllViews();
    }

    private void sendText() {
        String text = inputEditText.getText().toString().trim();
        if (text.isEmpty() || targetId == null) return;
        RongIMClient.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // The field is cleared only once the send succeeds, and a failed send
                        // keeps the text and reports nothing, while IMKit's bar clears the text as
                        // soon as send is pressed.
                        inputEditText.setText("");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }
}
