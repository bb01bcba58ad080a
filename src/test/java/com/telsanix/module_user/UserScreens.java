package com.telsanix.module_user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.server.ApiServer;

import java.util.function.BooleanSupplier;

/** The backend stand-in with a logged-in seed user, and the waits and gestures the screen tests share. */
public class UserScreens {
    public final ApiServer api = new ApiServer();

    /** Starts the stand-in, points the app at it and logs the phone in through it. */
    public UserScreens start(String phone) throws Exception {
        api.start();
        ApiRequests.setBaseUrl(api.baseUrl());
        Hawk.delete("loginbean");
        ResultLoginBean[] login = new ResultLoginBean[1];
        boolean[] sent = new boolean[1];
        ApiRequests.getCode("{\"phone\":\"" + phone + "\"}", new SimpleCallback<BaseResBean<MobileCodeBean>>() {
            @Override
            public void onResult(BaseResBean<MobileCodeBean> reply) {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);
        ApiRequests.postLogin("{\"phone\":\"" + phone + "\",\"code\":\"" + api.sentCode(phone) + "\"}",
                new SimpleCallback<BaseResBean<ResultLoginBean>>() {
                    @Override
                    public void onResult(BaseResBean<ResultLoginBean> reply) {
                        login[0] = reply.getResult();
                    }
                });
        waitFor(() -> login[0] != null);
        Hawk.put("loginbean", login[0]);
        return this;
    }

    public void stop() {
        api.stop();
        Hawk.delete("loginbean");
    }

    /** Runs the main looper until the condition holds (replies come from the server's thread). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the view out on a phone-sized screen. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** A finger drag of dy pixels on the view: up (negative) loads more, down refreshes. */
    public static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, 300 + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
    }
}
