/*
 * Stand-in for the JPush Android SDK (not served by any registry here): a plain stand-in for the
 * push service. Nothing reaches a push server; alias and tag operations are answered to the app's
 * own JPushMessageReceiver by a local broadcast, as the SDK answers them.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the SDK runs its connection in; here there is no connection to run. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
