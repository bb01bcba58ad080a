/*
 * Relays each call signal through the IM client as one private message per member. getMediaId
 * answers synchronously with a fixed id. sendSignal fans the message out and folds the per-member
 * send results into a single callback. It does this through a one-element counter that every send
 * callback captures and shares.
 */
package com.telsanix.health.im;

import io.rong.calllib.IRongCallSignalSender;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallSignalSender implements IRongCallSignalSender {

    @Override
    public void getMediaId(GetMediaIdCallback callback) {
        // The callback is invoked before getMediaId returns, with a constant id rather than one
        // fetched from anywhere.
        callback.onGotMediaId("0");
    }

    @Override
    public void sendSignal(List<String> memberIds, Message message, String pushContent, String pushData, SendSignalCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("conversation_type",
                Conversation.ConversationType.PRIVATE.getValue() + "");
        params.put("target_ids",memberIds);
        params.put("object_name", message.getObjectName());
        params.put("content", new String(message.getContent().encode()));
        params.put("push_content", pushContent);
        params.put("push_data", pushData);
        params.put("persisted", false);
        params.put("include_sender",0);
        // The signal goes to each member through the IM client. The callback is answered once:
        // success when every member got it, error at the first failure.
        final int[] pending = {memberIds.size()};
        // With no members the loop never runs, so success is reported here directly; without this
        // the callback would never fire at all.
        if (pending[0] == 0) callback.onSuccess();
        for (String memberId : memberIds) {
            // One send per member id, each carrying the same content and push fields as the
            // incoming message.
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, memberId,
                    message.getContent(), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message sent) {}

                        @Override
                        public void onSuccess(Message sent) {
                            // Each success counts down: with three members the third success takes
                            // the counter from 1 to 0 and fires onSuccess once. After an error has
                            // zeroed the counter, a later success drives it to -1, so it never
                            // reaches zero again.
                            if (--pending[0] == 0) callback.onSuccess();
                        }

                        @Override
                        public void onError(Message sent, RongIMClient.ErrorCode errorCode) {
                            // Only the first error reports, because it zeroes the counter and any
                            // later error then sees 0.
                            if (pending[0] > 0) callback.onError();
                            pending[0] = 0;
                        }
                    });
        }
    }
}
