/*
 * Stand-in for RongCloud CallLib (not served by any registry here). There is no media engine: a
 * call asks the app's signal sender for a media id and sends the invitation through it to the
 * callee: a text message naming the call, with the media id as its push data. Nobody answers.
 */
package io.rong.calllib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.Collections;

public class RongCallClient {
    private static IRongCallSignalSender signalSender;

    public static void setCallSignalSender(IRongCallSignalSender sender) {
        signalSender = sender;
    }

    /** Sends the invitation of a call; the callback tells whether the signal went out. */
    public static void startCall(final RongCallSession session, final IRongCallSignalSender.SendSignalCallback callback) {
        if (signalSender == null) {
            callback.onError();
            return;
        }
        signalSender.getMediaId(mediaId -> {
            String text = session.getMediaType() == RongCallCommon.CallMediaType.VIDEO ? "视频通话" : "语音通话";
            Message invite = Message.obtain(session.getTargetId(), Conversation.ConversationType.PRIVATE,
                    TextMessage.obtain(text));
            signalSender.sendSignal(Collections.singletonList(session.getTargetId()), invite, text, mediaId, callback);
        });
    }
}
