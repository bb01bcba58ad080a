package com.telsanix.module_user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.server.ApiServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What the user-module screen tests share: the backend stand-in, a user logged in through it,
 * waiting for its replies, and where the app navigated.
 */
public final class UserTestSupport {
    private static final String NO_ROUTE = "There is no route match the path [";

    private UserTestSupport() {
    }

    public static ApiServer startServer() throws IOException {
        ApiServer server = new ApiServer();
        server.start();
        ApiRequests.setBaseUrl(server.baseUrl());
        ARouter.openLog();
        return server;
    }

    /** Logs the phone in with the code the backend sent and keeps the login as the app does. */
    public static ResultLoginBean logIn(ApiServer server, String phone) {
        final Object[] reply = new Object[1];
        ApiRequests.getCode("{\"phone\":\"" + phone + "\"}", new SimpleCallback<BaseResBean<MobileCodeBean>>() {
            @Override
            public void onResult(BaseResBean<MobileCodeBean> bean) {
                ApiRequests.postLogin("{\"phone\":\"" + phone + "\",\"code\":\"" + server.sentCode(phone) + "\"}",
                        new SimpleCallback<BaseResBean<ResultLoginBean>>() {
                            @Override
                            public void onResult(BaseResBean<ResultLoginBean> login) {
                                reply[0] = login.getResult();
                            }
                        });
            }
        });
        waitFor(() -> reply[0] != null);
        Hawk.put("loginbean", reply[0]);
        return (ResultLoginBean) reply[0];
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife's debounce too). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, as the backend's replies arrive on it. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Where the app went last: the class of the activity it started, or, while the route groups
     * are not in the build, the path ARouter was handed and found no route for.
     */
    public static String routed() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) {
            return started.getComponent().getClassName();
        }
        String path = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ARouter::")) {
            int at = item.type == Log.WARN ? item.msg.indexOf(NO_ROUTE) : -1;
            if (at >= 0) {
                path = item.msg.substring(at + NO_ROUTE.length(), item.msg.indexOf(']', at));
            }
        }
        return path;
    }
}
