/*
 * Stand-in for RongCloud CallLib (not served by any registry here): a call's media and the reasons
 * it ends.
 */
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType { AUDIO, VIDEO }

    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, BUSY_LINE, NO_RESPONSE, NETWORK_ERROR, INIT_VIDEO_ERROR, OTHER_DEVICE_HAD_ACCEPTED,
        REMOTE_CANCEL, REMOTE_REJECT, REMOTE_HANGUP, REMOTE_BUSY_LINE, REMOTE_NO_RESPONSE
    }
}
