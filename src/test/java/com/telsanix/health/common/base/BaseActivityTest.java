/*
 * Exercises BaseActivity through Screen, a minimal subclass that sets a theme, a layout and a
 * title bar and subscribes to one RxBus tag. The tests cover the title bar and its back area, the
 * loading overlay, and the activity's place on AppManager's stack and on the bus, which it holds
 * from creation until destruction. The last test checks the toast shown when the network is lost.
 */
package com.telsanix.health.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.common.R;
import com.telsanix.health.common.receiver.NetStateReceiver;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.net.toast.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        /**
         * The last value received on the "screen_event" tag; it stays null until an event arrives.
         */
        String received;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it is in place when BaseActivity
            // builds the window.
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_base_list);
            // The second argument is empty, and titleBarShowsTheTitleAndItsBackAreaLeaves expects
            // the right button to be GONE.
            initTitleBar("我的订单", "");
        }

        @Subscribe(tags = {@Tag("screen_event")})
        public void onEvent(String value) {
            received = value;
        }
    }

    @Test
    public void titleBarShowsTheTitleAndItsBackAreaLeaves() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("我的订单", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_right).getVisibility());
        screen.findViewById(R.id.btn_left_back_view).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadingDialogShowsItsTextAndHides() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.showLoading("正在提交");
        View loading = screen.findViewById(R.id.loading_text);
        assertEquals("正在提交", ((TextView) loading).getText().toString());
        // The loading text's grandparent is the view whose visibility showLoading and hideLoading
        // switch.
        assertEquals(View.VISIBLE, ((View) loading.getParent().getParent()).getVisibility());
        screen.hideLoading();
        assertEquals(View.GONE, ((View) loading.getParent().getParent()).getVisibility());
    }

    @Test
    public void screenIsOnTheStackAndTheBusWhileItLives() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertSame(screen, AppManager.getInstance().currentActivity());
        // The count is read rather than assumed, because other activities may already be on
        // AppManager's stack.
        int open = AppManager.getInstance().getActivityCount();
        RxBus.get().post("screen_event", "refresh");
        // The main looper is drained before each check, in case the bus posts its delivery to it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("refresh", screen.received);

        // Once the activity is destroyed, a later post leaves received unchanged, and the activity
        // has left AppManager's stack.
        controller.pause().stop().destroy();
        RxBus.get().post("screen_event", "late");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("refresh", screen.received);
        assertEquals(open - 1, AppManager.getInstance().getActivityCount());
        assertFalse(AppManager.getInstance().currentActivity() == screen);
    }

    @Test
    public void lostNetworkIsToldOnScreen() {
        Context app = RuntimeEnvironment.getApplication();
        ToastUtil.init(app);
        // Registers NetStateReceiver on the application, so the connectivity broadcast below
        // reaches it.
        NetStateReceiver.register(app);
        Robolectric.buildActivity(Screen.class).setup();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With every network removed, the broadcast tells the receiver that the device is offline,
        // which shows the no-network toast.
        shadowOf(cm).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NetStateReceiver.getInstance().isConnected());
        assertEquals("目前没有网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
