package com.telsanix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.server.ApiServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The backend stand-in for each test (a JUnit rule): started on loopback with the app's API pointed
 * at it, the seed user of the given phone logged in through the app's own calls; and the waits on
 * the main looper, taps and screen readings the tests share.
 */
public class TestBackend extends ExternalResource {
    private static final String NO_ROUTE = "There is no route match the path [";
    public final ApiServer api = new ApiServer();
    /** The login of the user last logged in. */
    public ResultLoginBean login;
    private final String phone;

    /** Nobody logged in until the test calls logIn. */
    public TestBackend() {
        this(null);
    }

    public TestBackend(String phone) {
        this.phone = phone;
    }

    @Override
    protected void before() throws Exception {
        // ButterKnife's click guard is one static switch that a click shuts and the next turn of
        // the main looper opens; a test run before this one may have ended with it shut
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        api.start();
        ApiRequests.setBaseUrl(api.baseUrl());
        ARouter.openLog();
        if (phone != null) logIn(phone);
    }

    /** Also runs what the test's last taps left queued (ButterKnife opens its click guard so). */
    @Override
    protected void after() {
        shadowOf(Looper.getMainLooper()).idle();
        api.stop();
        Hawk.delete("loginbean");
    }

    /** Logs the phone in with the code the backend sent and keeps the login as the app does. */
    public ResultLoginBean logIn(String phone) {
        ResultLoginBean[] reply = new ResultLoginBean[1];
        ApiRequests.getCode("{\"phone\":\"" + phone + "\"}", new SimpleCallback<BaseResBean<MobileCodeBean>>() {
            @Override
            public void onResult(BaseResBean<MobileCodeBean> code) {
                ApiRequests.postLogin("{\"phone\":\"" + phone + "\",\"code\":\"" + api.sentCode(phone) + "\"}",
                        new SimpleCallback<BaseResBean<ResultLoginBean>>() {
                            @Override
                            public void onResult(BaseResBean<ResultLoginBean> bean) {
                                reply[0] = bean.getResult();
                            }
                        });
            }
        });
        await(() -> reply[0] != null);
        Hawk.put("loginbean", reply[0]);
        return login = reply[0];
    }

    /** Runs the main looper until done holds (the backend's replies come from its threads), for at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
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

    /** Lets the app's timers run for the given time. */
    public static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, then the frame after it (what the tap posted runs, and ButterKnife takes the next tap). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Where the app went last: the class of the activity it started, or the path ARouter was
     * handed and found no route for.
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

    /** Lays the view out on a phone-sized screen. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The row view at position once the list holds count rows, laid out so it exists. */
    public static View row(RecyclerView list, int count, int position) {
        await(() -> list.getAdapter().getItemCount() >= count);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
