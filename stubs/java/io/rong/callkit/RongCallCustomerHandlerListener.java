/*
 * Stand-in for RongCloud CallKit (not served by any registry here): the app's handler of a call's
 * events.
 */
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.List;

public interface RongCallCustomerHandlerListener {
    void addMember(Context context, ArrayList<String> userIds);

    List<String> handleActivityResult(int requestCode, int resultCode, Intent data);

    void onCallConnected(RongCallSession callSession, SurfaceView localVideo);

    void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onCallMissed(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);
}
