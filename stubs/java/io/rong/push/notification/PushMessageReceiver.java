/*
 * Stand-in for RongCloud Push (not served by any registry here): the base of the app's push
 * receiver. A broadcast io.rong.push.intent.MESSAGE_ARRIVED / MESSAGE_CLICKED (extras
 * conversationType, targetId, targetUserName, pushContent) goes to the matching callback; a click
 * the receiver leaves unhandled (false) opens the conversation.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType,
                                                         PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType,
                                                         PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("conversationType");
        PushNotificationMessage message = new PushNotificationMessage(
                type == null ? Conversation.ConversationType.PRIVATE : Conversation.ConversationType.fromName(type),
                intent.getStringExtra("targetId"), intent.getStringExtra("targetUserName"),
                intent.getStringExtra("pushContent"));
        if (MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, PushType.RONG, message);
        } else if (MESSAGE_CLICKED.equals(intent.getAction())
                && !onNotificationMessageClicked(context, PushType.RONG, message)) {
            RongIM.getInstance().startConversation(context, message.getConversationType(), message.getTargetId(),
                    message.getTargetUserName());
        }
    }
}
