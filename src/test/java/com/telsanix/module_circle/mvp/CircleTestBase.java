package com.telsanix.module_circle.mvp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.orhanobut.hawk.Hawk;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.FollowBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;
import com.telsanix.server.ApiServer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The circle screens against the backend stand-in, logged in as the seed user who follows
 * column 2.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CircleTestBase {
    protected static final String PHONE = "13800000001";
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer api;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife's click guard is one static switch that a click shuts and the next turn of
        // the main looper opens; a test run before this one may have ended with it shut
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        api = new ApiServer();
        api.start();
        ApiRequests.setBaseUrl(api.baseUrl());
        final ResultLoginBean[] login = new ResultLoginBean[1];
        ApiRequests.getCode("{\"phone\":\"" + PHONE + "\"}", new SimpleCallback<BaseResBean<MobileCodeBean>>() {
            @Override
            public void onResult(BaseResBean<MobileCodeBean> code) {
                ApiRequests.postLogin("{\"phone\":\"" + PHONE + "\",\"code\":\"" + api.sentCode(PHONE) + "\"}",
                        new SimpleCallback<BaseResBean<ResultLoginBean>>() {
                            @Override
                            public void onResult(BaseResBean<ResultLoginBean> reply) {
                                login[0] = reply.getResult();
                            }
                        });
            }
        });
        await(() -> login[0] != null);
        Hawk.put("loginbean", login[0]);
    }

    @After
    public void stopBackend() {
        api.stop();
        Hawk.delete("loginbean");
    }

    /** Follows or unfollows a column on the server, as another screen would. */
    protected static void follow(int column) {
        boolean[] done = new boolean[1];
        ApiRequests.postFollow("{\"id\":" + column + "}", new SimpleCallback<BaseResBean<FollowBean>>() {
            @Override
            public void onResult(BaseResBean<FollowBean> reply) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    /** Runs the main looper until done holds (the replies come from the server's thread). */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags a finger dy pixels down (up when negative) over a refresh layout laid out tall enough for all its content. */
    protected static void pull(View layout, int dy) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 720, 4000);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 2000, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, 2000 + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 50, 2000 + dy, 0));
    }

    /** The next activity the app started, from any context. */
    protected Intent started() {
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Puts one ARouter route in place, as its route group would once the app's route root names
     * it: ARouter then hands its postcard to an intent for the given activity.
     */
    @SuppressWarnings("unchecked")
    protected static void route(String path, Class<?> destination) throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<String, RouteMeta>) routes.get(null)).put(path,
                RouteMeta.build(RouteType.ACTIVITY, destination, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
    }
}
