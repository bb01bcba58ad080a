/*
 * Robolectric tests for the app's web screens and the bridge between page scripts and native code.
 * Each test opens a screen with a url extra through open(), then plays the page's side with
 * call(). That method finishes the page load, checks that the bridge announced itself, invokes a
 * named handler through the injected native interface, and decodes the reply from the script the
 * app evaluates in return. The TestBackend rule supplies the login data, the base URL and await.
 * RxBus posts are captured by Posts, which is registered before each test and unregistered after
 * it, when Hawk storage is also wiped.
 */
package com.telsanix.health.common.widget;

import static com.telsanix.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.hawk.Hawk;
import com.telsanix.TestBackend;
import com.telsanix.health.common.R;
import com.telsanix.health.common.constant.HybridRefreshType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * These are payment requests as a page sends them: payChanel 2 with an order string, and
     * payChanel 1 with a WeChat order nested as a JSON-encoded string.
     */
    private static final String ALIPAY = "{\"payChanel\":\"2\",\"payInfo\":\"app_id=1&biz_content=order\"}";
    private static final String WECHAT = "{\"payChanel\":\"1\",\"payInfo\":\"{\\\"appid\\\":\\\"wx1\\\",\\\"partnerid\\\":\\\"p\\\","
            + "\\\"prepayid\\\":\\\"wx2\\\",\\\"noncestr\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\",\\\"package\\\":\\\"Sign=WXPay\\\",\\\"sign\\\":\\\"s\\\"}\"}";

    /**
     * The backend is set up for this phone number. Its login data and base URL feed the expected
     * token and page URLs.
     */
    @Rule
    public final TestBackend backend = new TestBackend("13800000001");
    /**
     * Counter used for callback ids, so each call in a test has its own id and a reply is matched
     * only to its own request.
     */
    private int callbacks;

    /** Records what the app posts on RxBus under the tags the pages post. */
    public static class Posts {
        final List<String> tags = new ArrayList<>();

        /**
         * Each handler only records its tag, so tests can check which refresh was posted and how
         * often.
         */
        @Subscribe(tags = {@Tag("hybrid_refresh_course")})
        public void course(String s) {
            tags.add("hybrid_refresh_course");
        }

        @Subscribe(tags = {@Tag("main_refresh_item_status")})
        public void itemStatus(String s) {
            tags.add("main_refresh_item_status");
        }
    }

    private final Posts posts = new Posts();

    @Before
    public void setUp() {
        // Registering here and unregistering in tearDown keeps one test's posts out of another
        // test's recorder.
        RxBus.get().register(posts);
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(posts);
        // Values stored by a screen are wiped so they do not carry over into the next test.
        Hawk.deleteAll();
    }

    private static <T extends Activity> T open(Class<T> page, String url, Object... extras) {
        Intent intent = new Intent().putExtra("url", url);
        // The extras are read as name, value pairs, and the value's type picks the putExtra
        // overload. Any value that is neither Boolean nor HybridRefreshType is cast to String, so
        // an odd count or another type throws.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            else if (extras[i + 1] instanceof HybridRefreshType) intent.putExtra((String) extras[i], (HybridRefreshType) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static BridgeWebView web(Activity page) {
        return page.findViewById(R.id.webview);
    }

    /**
     * What the page's script does: loads, then WebViewJavascriptBridge.callHandler(name, data,
     * callback); returns what its callback gets back (null when the app does not answer).
     */
    private String call(Activity page, String handler, String data) throws Exception {
        ShadowWebView shadow = shadowOf(web(page));
        // The bridge's startup script is evaluated when the page finishes loading, so the load
        // must be finished before any handler call.
        shadow.getWebViewClient().onPageFinished(web(page), shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastEvaluatedJavascript().contains("WebViewJavascriptBridgeReady"));
        // callHandler on the native interface is the entry point a page script reaches. The reply
        // is evaluated after the main looper runs, which is why the idle comes next.
        String id = "cb_" + (++callbacks);
        ((BridgeWebView.JsInterface) shadow.getJavascriptInterface("WebViewJavascriptBridgeNative")).callHandler(handler, data, id);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow.getLastEvaluatedJavascript();
        String prefix = "window.WebViewJavascriptBridge._reply(\"" + id + "\",";
        // A reply has the form _reply("id",<json>);. The text after the prefix, minus the final
        // two characters, is wrapped in an array so that getString reads it whether or not it is
        // quoted. If the last script is not a reply to this id, the app did not answer and null is
        // returned.
        return js.startsWith(prefix) ? new JSONArray("[" + js.substring(prefix.length(), js.length() - 2) + "]").getString(0) : null;
    }

    @Test
    public void commonPageAnswersTheTokenAndOpensTheNextPage() throws Exception {
        // The coupon url with status=1 must load as the couponList page on the base URL, and the
        // title extra fills the header.
        String url = backend.login.getCouponUrl() + "&status=1";
        CommonWebviewActivity page = open(CommonWebviewActivity.class, url, "title", "优惠券", "isShowCoupon", true);
        assertEquals(backend.api.baseUrl() + "h5/couponList?page=1&status=1", shadowOf(web(page)).getLastLoadedUrl());
        assertEquals("优惠券", ((TextView) page.findViewById(R.id.tv_center_title)).getText().toString());

        // A page on the app's own host receives the login token. gonextpage opens another common
        // screen with the given url and title, and goprepage with isNow 1 finishes this one.
        assertEquals(backend.login.getToken(), call(page, "getUserToken", null));
        assertEquals("success", call(page, "toDoctor", "{\"orderId\":5001,\"status\":1,\"type\":101}"));
        assertEquals("success", call(page, "gonextpage", "{\"url\":\"" + backend.api.baseUrl() + "h5/report/1\",\"titlename\":\"报告\"}"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.api.baseUrl() + "h5/report/1", next.getStringExtra("url"));
        assertEquals("报告", next.getStringExtra("title"));
        assertEquals("success", call(page, "goprepage", "{\"view\":0,\"isNow\":1}"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageFromAnotherSiteIsNotGivenTheToken() throws Exception {
        String elsewhere = backend.api.baseUrl().replace("127.0.0.1", "localhost") + "h5/report/1";
        for (Class<? extends Activity> screen : java.util.Arrays.asList(CommonWebviewActivity.class, HybridPageActivity.class,
                ReportWebviewActivity.class, ReportAnalysisActivity.class, WebviewActivity.class)) {
            assertNull(screen.getSimpleName(), call(open(screen, elsewhere), "getUserToken", null));
        }
    }

    @Test
    public void expiredCouponsButtonOpensTheExpiredListEachTime() {
        CommonWebviewActivity page = open(CommonWebviewActivity.class, backend.login.getCouponUrl() + "&status=1", "isShowCoupon", true);
        View button = page.findViewById(R.id.tv_right_title);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Two clicks show the button still works after first use, and each click starts the
        // expired list with status=2.
        for (int i = 0; i < 2; i++) {
            button.performClick();
            Intent expired = shadowOf(page).getNextStartedActivity();
            assertEquals(backend.api.baseUrl() + "h5/couponListNo?page=1&status=2", expired.getStringExtra("url"));
            assertEquals("失效劵", expired.getStringExtra("title"));
        }
    }

    @Test
    public void hybridPagePaymentsEndUnpaid() throws Exception {
        HybridPageActivity page = open(HybridPageActivity.class, backend.api.baseUrl() + "h5/package/1",
                "source", HybridRefreshType.HYBRID_REFRESH_COURSE);
        // WeChat pay gets no reply and starts nothing. Alipay is expected to end, unpaid, in
        // exactly one page reload, with no finish and no refresh post.
        assertNull(call(page, "pay", WECHAT));
        assertNull(shadowOf(page).getNextStartedActivity());

        call(page, "pay", ALIPAY);
        // await blocks until the reload has happened, so the exact count can then be checked.
        await(() -> shadowOf(web(page)).getReloadInvocations() > 0);
        assertEquals(1, shadowOf(web(page)).getReloadInvocations());
        assertFalse(page.isFinishing());
        assertTrue(posts.tags.isEmpty());
    }

    @Test
    public void hybridPageToldOfPaymentRefreshesTheScreenItCameFrom() throws Exception {
        HybridPageActivity page = open(HybridPageActivity.class, backend.api.baseUrl() + "h5/package/1",
                "source", HybridRefreshType.HYBRID_REFRESH_COURSE);
        // view 2 with pay set is expected to post one refresh under the tag for the source extra,
        // HYBRID_REFRESH_COURSE, and then finish. The idle lets queued work run before the posts
        // are counted.
        assertEquals("success", call(page, "goprepage", "{\"view\":2,\"isNow\":1,\"pay\":true}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posts.tags.size());
        assertEquals("hybrid_refresh_course", posts.tags.get(0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void hybridBackGoesBackInThePageOnlyOnce() {
        HybridPageActivity page = open(HybridPageActivity.class, backend.api.baseUrl() + "h5/package/1");
        // When the web view can go back, a back press must step back once inside it and keep the
        // screen open.
        shadowOf(web(page)).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void hybridQuestionPageAsksBeforeClosing() {
        HybridPageActivity page = open(HybridPageActivity.class, backend.api.baseUrl() + "h5/evaluation/1", "isQuestion", true);
        // With isQuestion set, a back press shows a confirmation instead of finishing, and only
        // the right button then closes the screen.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("自评尚未完成，是否确认结束？",
                ((TextView) dialog.findViewById(R.id.dialog_common_content)).getText().toString());
        dialog.findViewById(R.id.dialog_common_rightButton).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void reportPageOpensItsAnalysisAndLoadsThePageItHandsBack() throws Exception {
        ReportWebviewActivity report = open(ReportWebviewActivity.class, backend.api.baseUrl() + "h5/report/1");
        // After toAssess, gonextpage opens the analysis screen rather than another report screen.
        assertEquals("success", call(report, "toAssess", null));
        assertEquals("success", call(report, "gonextpage", "{\"url\":\"" + backend.api.baseUrl() + "h5/report/2\"}"));
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(ReportAnalysisActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ReportAnalysisActivity> analysis = Robolectric.buildActivity(ReportAnalysisActivity.class, next).setup();
        String back = backend.api.baseUrl() + "h5/report/1?step=2";
        // goprepage with a url finishes the analysis with result code 200. Handing that result
        // back to the report screen must load the returned url in its web view.
        call(analysis.get(), "goprepage", "{\"view\":0,\"isNow\":1,\"url\":\"" + back + "\"}");
        assertTrue(analysis.get().isFinishing());
        assertEquals(200, shadowOf(analysis.get()).getResultCode());
        shadowOf(report).receiveResult(next, 200, shadowOf(analysis.get()).getResultIntent());
        assertEquals(back, shadowOf(web(report)).getLastLoadedUrl());
    }

    @Test
    public void oldPageOpensTheReportPageAndItsAlipayEndsUnpaid() throws Exception {
        WebviewActivity page = open(WebviewActivity.class, backend.api.baseUrl() + "h5/archives/1", "title", "健康档案");
        assertEquals("健康档案", ((TextView) page.findViewById(R.id.tv_center_title)).getText().toString());
        call(page, "gonextpage", "{\"url\":\"" + backend.api.baseUrl() + "h5/report/1\"}");
        assertEquals(ReportWebviewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Unlike the hybrid screen, this one replies success to Alipay, yet it still ends in a
        // reload without finishing.
        assertEquals("success", call(page, "pay", ALIPAY));
        await(() -> shadowOf(web(page)).getReloadInvocations() > 0);
        assertFalse(page.isFinishing());
    }

    @Test
    public void announcementPageShowsItsUrlAndLeavesABlankPage() {
        String url = backend.api.baseUrl() + "h5/agreement";
        ActivityController<AnnouncementDetailActivity> controller = Robolectric.buildActivity(AnnouncementDetailActivity.class,
                new Intent().putExtra("title", "协议与条款").putExtra("url", url)).setup();
        AnnouncementDetailActivity page = controller.get();
        assertEquals("协议与条款", ((TextView) page.findViewById(R.id.tv_center_title)).getText().toString());
        android.webkit.WebView web = page.findViewById(R.id.msgList);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The back key must post main_refresh_item_status and finish the screen. After destroy,
        // the web view must be pointed at the bundled blank page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main_refresh_item_status", posts.tags.get(0));
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        assertEquals("file:///android_asset/blank.html", shadowOf(web).getLastLoadedUrl());
    }
}
