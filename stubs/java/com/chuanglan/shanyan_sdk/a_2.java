/*
 * Stand-in for the Shanyan one-tap login SDK (com.chuanglan.shanyan_sdk, not served by any
 * registry here), under the obfuscated names the app calls: a_2.a() is the SDK's instance and
 * a(boolean, d_2, c_2) asks for the one-tap login token. There is no carrier to ask here, so it
 * always answers, on the main thread, that one-tap login is not available; the app's own login
 * runs instead.
 */
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.d.c_2;
import com.chuanglan.shanyan_sdk.d.d_2;

public class a_2 {
    /** Any code but 1000 (token got) tells the caller that no one-tap login took place. */
    static final int NOT_AVAILABLE = 1001;
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void a(boolean flag, final d_2 tokenListener, c_2 otherListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tokenListener.a(NOT_AVAILABLE, "本机号码一键登录不可用");
            }
        });
    }
}
