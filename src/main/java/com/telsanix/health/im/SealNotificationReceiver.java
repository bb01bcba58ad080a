/*
 * Receives IM push notifications and only logs their arrival and their clicks, under one shared
 * tag with a different message text for each. Both handlers return false without acting on the
 * notification.
 */
package com.telsanix.health.im;

import android.content.Context;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.i("rongRecevicer","消息已经到达1");
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.i("rongRecevicer","消息已经到达2");
        return false;
    }
}
