/*
 * Stand-in for RongCloud CallLib (not served by any registry here): the app's hook that gives a
 * call its media id and sends its signal messages.
 */
package io.rong.calllib;

import io.rong.imlib.model.Message;

import java.util.List;

public interface IRongCallSignalSender {
    void getMediaId(GetMediaIdCallback callback);

    void sendSignal(List<String> memberIds, Message message, String pushContent, String pushData,
                    SendSignalCallback callback);

    interface GetMediaIdCallback {
        void onGotMediaId(String mediaId);
    }

    interface SendSignalCallback {
        void onSuccess();

        void onError();
    }
}
