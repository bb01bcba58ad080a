/*
 * Tracks connectivity by receiving CONNECTIVITY_ACTION broadcasts through one shared receiver
 * registered on the application context. Each broadcast recomputes connected and, when a network
 * is available, the static netType. It then notifies the single listener. register creates the
 * instance on first use. unregister catches and logs errors. Callers set the listener on
 * getInstance() so that the registered object is the one that calls it.
 */
package com.telsanix.health.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.telsanix.health.common.util.NetworkUtil;

import java.util.Objects;

public class NetStateReceiver extends BroadcastReceiver {

    private static final String TAG = "NetStateReceiver";

    /**
     * Static and updated only while connected. After a loss it keeps the last type, but it is
     * passed to the listener only when connected is true.
     */
    private static NetworkUtil.NetworkType netType;

    /**
     * Stays false until the first broadcast after registration.
     */
    private boolean connected = false;

    /**
     * Only one listener is held. Each setListener call replaces the previous one.
     */
    private NetStateListener listener;

    public static NetStateReceiver instance;


    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering on the application context ties the receiver to the process rather than to
        // the caller's lifetime.
        context.getApplicationContext().registerReceiver(getInstance(), intentFilter);
    }

    public static NetStateReceiver getInstance() {

        // The instance is created on the first call, and later calls return the same object. The
        // check inside the lock stops a second creation when two threads race the first call.
        if (instance == null) {
            synchronized (NetStateReceiver.class) {
                if (instance == null) {
                    instance = new NetStateReceiver();
                }
            }

        }

        return instance;
    }

    public static void unregister(Context context) {
        if (instance != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered, so a repeat call
                // only logs. instance stays set, so a later register reuses the same receiver.
                context.getApplicationContext().unregisterReceiver(instance);
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }
        }
    }


    /**
     * 通知监听器网络状态变化
     */
    private void notifyListener(Context context) {
        if (listener != null) {
            if (isConnected()) {
                listener.onNetworkChanged(netType);
            } else {
                listener.onNetworkLost();
            }
        }
    }


    /**
     * 设置网络状态监听器
     */
    public void setListener(NetStateListener listener) {
        this.listener = listener;
    }


    /**
     * 网络是否连通
     */
    public boolean isConnected() {
        return connected;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // requireNonNull throws if a delivered intent has no action.
        if (Objects.requireNonNull(intent.getAction())
                .equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // On loss, only connected changes. netType keeps its old value.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                connected = false;
            } else {
                connected = true;
                netType = NetworkUtil.getNetworkType(context);
            }

            // The listener is called for every connectivity broadcast, even when the state has not
            // changed.
            notifyListener(context);
        }
    }


}
