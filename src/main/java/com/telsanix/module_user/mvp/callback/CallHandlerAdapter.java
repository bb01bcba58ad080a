/*
 * Abstract base for a RongCall customer handler listener that supplies empty bodies for four of
 * its callbacks. Subclasses therefore override only what they use.
 */
package com.telsanix.module_user.mvp.callback;

import android.content.Context;
import android.content.Intent;

import io.rong.callkit.RongCallCustomerHandlerListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.ArrayList;
import java.util.List;

public abstract class CallHandlerAdapter implements RongCallCustomerHandlerListener {

    @Override
    public void addMember(Context context, ArrayList<String> arrayList) {

    }

    @Override
    public List<String> handleActivityResult(int i, int i1, Intent intent) {

        return null;
    }

    @Override
    public void onCallMissed(RongCallSession rongCallSession, RongCallCommon.CallDisconnectedReason callDisconnectedReason) {

    }

    @Override
    public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {

    }
}
