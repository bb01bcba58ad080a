package com.telsanix.module_health;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.server.ApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for the health screens' tests, a logged-in user, and waits on the main
 * looper.
 */
public class Backend {
    public final ApiServer server = new ApiServer();

    public Backend(String phone) throws Exception {
        server.start();
        ApiRequests.setBaseUrl(server.baseUrl());
        ApiRequests.getCode("{\"phone\":\"" + phone + "\"}", new SimpleCallback<BaseResBean<MobileCodeBean>>() {
        });
        await(() -> server.sentCode(phone) != null);
        ResultLoginBean[] login = new ResultLoginBean[1];
        ApiRequests.postLogin("{\"phone\":\"" + phone + "\",\"code\":\"" + server.sentCode(phone) + "\"}",
                new SimpleCallback<BaseResBean<ResultLoginBean>>() {
                    @Override
                    public void onResult(BaseResBean<ResultLoginBean> bean) {
                        login[0] = bean.getResult();
                    }
                });
        await(() -> login[0] != null);
        Hawk.put("loginbean", login[0]);
    }

    /** Also runs what the test's last clicks left queued (ButterKnife re-enables clicks so). */
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        Hawk.delete("loginbean");
    }

    /** Runs the main looper until done holds (replies come from the network threads). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the app's timers run for the given time. */
    public static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts each row of the list shows, as its adapter binds it. */
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    /** The visible texts under a view, joined by "|". */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    out.append(out.length() > 0 ? "|" : "").append(text);
                }
            }
        }
        return out.toString();
    }
}
