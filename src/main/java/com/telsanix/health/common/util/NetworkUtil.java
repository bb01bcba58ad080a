/*
 * Answers two connectivity questions from the system ConnectivityManager: whether any network is
 * connected, and what kind the active network is. Both methods are static and read the current
 * state on every call.
 */
package com.telsanix.health.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;

/**
 * 网络判断工具类
 */
public class NetworkUtil {
    /**
     * 判断是否有网络连接
     *
     * @return true :有网络 false：无网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From Lollipop on, each network from getAllNetworks is checked, and the first one whose
        // state is CONNECTED ends the search. Older releases scan getAllNetworkInfo with
        // isConnected instead. An empty list, or no connected entry, falls through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] allNetworks = connectivityManager.getAllNetworks();
            for (Network network : allNetworks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (NetworkInfo networkInfo : allNetworkInfo) {
                        if (networkInfo.isConnected()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断WiFi wap cmnet
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) return NetworkType.NONE;
        // A mobile connection is CMNET only when its extra info, lowercased, is exactly "cmnet".
        // Any other extra info, including null, yields CMWAP. Network types other than mobile and
        // Wi-Fi report NONE, the same as having no active network.
        if (android.net.ConnectivityManager.TYPE_MOBILE == ni.getType()) {
            String extraInfo = ni.getExtraInfo();
            if (extraInfo != null && extraInfo.toLowerCase(Locale.getDefault()).equals("cmnet")) {
                return NetworkType.CMNET;
            } else {
                return NetworkType.CMWAP;
            }
        } else if (android.net.ConnectivityManager.TYPE_WIFI == ni.getType()) {
            return NetworkType.WIFI;
        } else {
            return NetworkType.NONE;
        }
    }

    public enum NetworkType {
        WIFI, CMNET, CMWAP, NONE;
    }
}
