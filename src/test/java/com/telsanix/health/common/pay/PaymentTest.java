/*
 * Covers two payment paths. The first builds a WeChat pay response for a cancelled payment and
 * sends it through the SDK's MMessageActV2 channel, which yields the intent that would start
 * WXPayEntryActivity. Starting that activity with the intent must show a toast, post the error
 * code to RxBus under "order_refresh" and finish the activity. The second clicks the buttons of
 * PayDemoActivity and expects the payment to end in a failure toast while the screen stays open.
 */
package com.telsanix.health.common.pay;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.telsanix.health.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Collects each error code posted under "order_refresh", so the test can check both how many
     * events arrived and their values.
     */
    public static class Orders {
        final List<Integer> results = new ArrayList<>();

        @Subscribe(tags = {@Tag("order_refresh")})
        public void refresh(Integer errCode) {
            results.add(errCode);
        }
    }

    @Test
    public void wechatPayResultIsShownAndPosted() {
        Application app = RuntimeEnvironment.getApplication();
        // what WeChat sends back after a payment the user cancelled, through the SDK's own channel
        PayResp resp = new PayResp();
        // The code travels inside the bundle and must reach the bus as the same -2.
        resp.errCode = -2;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // send reports whether an activity was started. Under Robolectric the launch is only
        // recorded, so the intent can be taken back as the next started activity.
        assertTrue(MMessageActV2.send(app, args));
        Intent fromWechat = shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertEquals(WXPayEntryActivity.class.getName(), fromWechat.getComponent().getClassName());

        Orders orders = new Orders();
        // Registered only while the entry activity starts, so events from other tests are not
        // counted.
        RxBus.get().register(orders);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering comes after the looper is idled, so an event queued to the main thread is
        // delivered first.
        RxBus.get().unregister(orders);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, orders.results.size());
        assertEquals(-2, (int) orders.results.get(0));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payDemoEndsUnpaid() {
        PayDemoActivity demo = Robolectric.buildActivity(PayDemoActivity.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0);
        // The second button must start no activity.
        buttons.getChildAt(1).performClick();
        assertNull(shadowOf(demo).getNextStartedActivity());

        buttons.getChildAt(0).performClick();
        // The first button's result comes back asynchronously, so the test polls until some toast
        // exists before reading it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String shown = ShadowToast.getTextOfLatestToast();
        assertTrue(shown, shown.startsWith("支付失败resultStatus={6001}"));
        // A failed payment leaves the demo screen open.
        assertFalse(demo.isFinishing());
    }
}
