/*
 * Stand-in for RongCloud CallKit (not served by any registry here): a one-to-one call goes out as
 * the call client's invitation signal; a signal that cannot be sent ends the call with
 * NETWORK_ERROR for the app's handler. There is no call screen.
 */
package io.rong.callkit;

import android.content.Context;

import io.rong.calllib.IRongCallSignalSender;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class RongCallKit {
    private static RongCallCustomerHandlerListener customerHandlerListener;

    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public static void setCustomerHandlerListener(RongCallCustomerHandlerListener listener) {
        customerHandlerListener = listener;
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        final RongCallSession session = new RongCallSession(targetId, mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO
                ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO);
        RongCallClient.startCall(session, new IRongCallSignalSender.SendSignalCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                if (customerHandlerListener != null) {
                    customerHandlerListener.onCallDisconnected(session, RongCallCommon.CallDisconnectedReason.NETWORK_ERROR);
                }
            }
        });
    }
}
