package com.telsanix.module_health;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.server.ApiServer;

import java.util.function.BooleanSupplier;

/** The backend stand-in for the health screens' tests, with a user logged in through the app's own calls. */
public class HealthServer {
    public final ApiServer api = new ApiServer();

    public HealthServer() throws Exception {
        api.start();
        ApiRequests.setBaseUrl(api.baseUrl());
    }

    public ResultLoginBean login(String phone) {
        final boolean[] sent = {false};
        ApiRequests.getCode("{\"phone\":\"" + phone + "\"}", new SimpleCallback<BaseResBean<MobileCodeBean>>() {
            @Override
            public void onResult(BaseResBean<MobileCodeBean> bean) {
                sent[0] = true;
            }
        });
        await(() -> sent[0]);
        final ResultLoginBean[] login = {null};
        ApiRequests.postLogin("{\"phone\":\"" + phone + "\",\"code\":\"" + api.sentCode(phone) + "\"}",
                new SimpleCallback<BaseResBean<ResultLoginBean>>() {
                    @Override
                    public void onResult(BaseResBean<ResultLoginBean> bean) {
                        login[0] = bean.getResult();
                    }
                });
        await(() -> login[0] != null);
        Hawk.put("loginbean", login[0]);
        return login[0];
    }

    /** Runs the main looper until done holds (replies arrive on it), for at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void stop() {
        api.stop();
    }
}
