/*
 * Hosts a web page in a JS-bridge WebView whose script can start a payment, read the stored login
 * token, open native screens and choose where the user goes on leaving. Bridge handlers write
 * shared fields (targetView, targetUrl, isNow, payCompleted) that handleNavigateBack reads later,
 * so the page has to report its intent before back navigation happens. Payment results come back
 * two ways: Alipay through a background thread posting to MessageHandler, and others through an
 * RxBus "order_refresh" event matched against this instance's requestId. Both paths either
 * navigate back on success or reset targetView to 0 and reload the page. Child pages open as new
 * instances for a result, and a URL they return is loaded here.
 */
package com.telsanix.health.common.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.R;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.bean.OrderPayBean;
import com.telsanix.health.common.constant.AppConfig;
import com.telsanix.health.common.constant.HybridRefreshType;
import com.telsanix.health.common.pay.PayResult;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.health.common.widget.dialog.CommonDialog;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.toast.ToastUtil;
import com.telsanix.net.api.ApiRequests;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path; onCreate reads the extras "url", "source" and
 * "isQuestion" from the launching intent.
 */
@Route(path = "/common/HybridPageActivity")
public class HybridPageActivity extends BaseActivity {
    private BridgeWebView webView;
    /**
     * Selects the branch in handleNavigateBack: 1 goes to HomeActivity, 2 posts a refresh event if
     * paid, 3 asks the main tab bar to switch to index 0, and any other value walks web history or
     * finishes. Set by goprepage and reset to 0 when a payment fails.
     */
    private int targetView = 0;
    /**
     * Only replaced when goprepage receives a non-null "url"; if it is non-empty when the page
     * finally closes, it is handed to the parent with result code 200.
     */
    private String targetUrl = "";
    /**
     * Comes from the "source" extra and may be null; it is forwarded to child pages, and refresh
     * events are only posted when it is non-null.
     */
    private HybridRefreshType pageSource;
    /**
     * A value of 1 makes goprepage navigate at once; any other value only stores the target for a
     * later back press.
     */
    private int isNow;
    /**
     * When true and web history is exhausted, back shows a confirm dialog instead of closing.
     */
    private boolean isQuestion;
    private CommonDialog exitDialog;
    private String requestId = "";
    /**
     * Copied from requestId by the pay handler; onRefreshOrder acts only when the two match. Its
     * initial value never equals a UUID string, so events arriving before this instance starts a
     * payment are ignored.
     */
    private String pendingRequestId = "";
    /**
     * Gates the refresh events posted on exit; set by goprepage's optional "pay" key and by both
     * payment result paths.
     */
    private boolean payCompleted;

    /**
     * Created in onCreate, before the page loads, so it exists before any payment thread can post
     * to it.
     */
    private MessageHandler mHandler;

    /**
     * 静态内部类，避免内存泄露
     */
    private static class MessageHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while a message is still queued;
         * handleMessage drops the message if it is gone.
         */
        WeakReference activityRef;

        MessageHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message message) {
            HybridPageActivity activity = (HybridPageActivity) activityRef.get();
            if (activity == null) {
                return;
            }
            // Only what == 1 is handled, which is the code startAliPay sends.
            switch (message.what) {
                case 1// 回调结果处理
                        :
                    Log.i("", "支付宝回调了...");
                    @SuppressWarnings("unchecked")
                    Map<String, String> payResult = (Map<String, String>) message.obj;
                    PayResult result = new PayResult(payResult);
                    String resultStatus = result.getResultStatus();
                    // The status is compared as a string, and only "9000" takes the success
                    // branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        ToastUtil.show("");
                        // Set before handleNavigateBack so that call posts the refresh event when
                        // targetView is 2 or falls through to the default branch.
                        activity.payCompleted = true;
                        activity.handleNavigateBack();
                    } else {
                        // 支付失败
                        ToastUtil.show("");
                        // Resetting to 0 makes a later back press use the web-history path rather
                        // than a jump the page requested before paying.
                        activity.targetView = 0;
                        activity.payCompleted = false;
                    }
                    // Runs on both branches, including after handleNavigateBack has already called
                    // finish.
                    activity.webView.reload();// 刷新页面
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps the page source to an RxBus tag; the train case first returns to HomeActivity, and any
     * unmatched source posts nothing.
     */
    private void postRefreshEvent(HybridRefreshType source) {
        switch (source) {
            case HYBRID_REFRESH_TRAIN:
                AppManager.getInstance().returnToActivity("HomeActivity");
                RxBus.get().post("hybrid_refresh_train", "");
                break;
            case HYBRID_REFRESH_COURSE:
                RxBus.get().post("hybrid_refresh_course", "");
                break;
            case HYBRID_REFRESH_ORDER:
                RxBus.get().post("hybrid_refresh_order", "");
                break;
            case HYBRID_REFRESH_SPECIAL:
                RxBus.get().post("hybrid_refresh_special", "");
                break;
            default:
                break;
        }
    }

    private void registerJsHandlers() {
        // The JSON data is parsed into OrderPayBean; channel "1" starts WeChat and "2" starts
        // Alipay. Other channels start nothing but still record pendingRequestId, and the JS
        // callback is never invoked.
        webView.registerHandler("pay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("", data + "");
                Gson gson = new Gson();
                OrderPayBean payBean = gson.fromJson(data, OrderPayBean.class);
                // 微信支付
                if (payBean.getPayChanel().equals("1")) {
                    startWechatPay(payBean.getPayInfo());
                }// 支付宝支付
                else if (payBean.getPayChanel().equals("2")) {
                    startAliPay(payBean.getPayInfo());
                }
                pendingRequestId = requestId;
            }
        });

        // Answers only when a login bean with a token is stored under "loginbean" and the current
        // page URL passes ApiRequests.isBackendPage; otherwise no callback is sent at all.
        webView.registerHandler("getUserToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("", "getUserToken_js返回：" + data);
                ResultLoginBean loginbean = Hawk.get("loginbean");
                if (loginbean != null && loginbean.getToken() != null && ApiRequests.isBackendPage(webView.getUrl())) {
                    function.onCallBack(loginbean.getToken());
                }
            }
        });

        // Type 101 maps to skipType 1 and any other type to 2, and status 0 means not yet
        // assessed. Example: {"orderId":5,"status":0,"type":101} opens OnlineAssessActivity with
        // isGetChatContent false and skipType 1. "success" is returned even when parsing fails.
        webView.registerHandler("toDoctor", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    long orderId = jsonObject.getLong("orderId");
                    int status = jsonObject.getInt("status");
                    int code = jsonObject.getInt("type");
                    int skipType = code == 101 ? 1 : 2;
                    boolean isAssessed = status != 0;
                    ARouter.getInstance().build("/health/OnlineAssessActivity")
                            .withBoolean("isGetChatContent", isAssessed)
                            .withLong("orderId", orderId).withInt("skipType", skipType).navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("success");
                Log.i("", data + "");
            }
        });

        // "view" and "isNow" are required. If "isNow" is missing, the JSONException skips the rest
        // but targetView keeps its new value and no navigation happens. Missing "url" or "pay"
        // leave their earlier values in place.
        webView.registerHandler("goprepage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    targetView = jsonObject.getInt("view");
                    isNow = jsonObject.getInt("isNow");
                    if (!jsonObject.isNull("url")) {
                        targetUrl = jsonObject.getString("url");
                    }
                    if (!jsonObject.isNull("pay")) {
                        payCompleted = jsonObject.getBoolean("pay");
                    }
                    // 立即导航至目标页面
                    if (isNow == 1) {
                        handleNavigateBack();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("success");
                Log.i("", "goprepage_js返回：" + data);
            }
        });

        // Opens another instance with request code 100 and the same pageSource; isQuestion is not
        // forwarded, so the child defaults to false.
        webView.registerHandler("gonextpage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.getString("url");
                    Intent intent = new Intent(HybridPageActivity.this, HybridPageActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("source", pageSource);
                    startActivityForResult(intent, 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("success");
                Log.i("", "gonextpage_js返回：" + data);
            }
        });
    }

    private void showExitConfirm() {
        if (exitDialog == null) {
            // Confirming finishes directly, without setting a result or posting refresh events.
            exitDialog = new CommonDialog(this).setTitleText("").setMessageText("自评尚未完成，是否确认结束？")
                    .setCancelText("").setConfirmText("").setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 直接关闭
                            finish();
                        }
                    });
        }
        exitDialog.show();
    }

    /**
     * 启动微信支付
     */
    public void startWechatPay(String payInfo) {
        // Every key is read before sendReq, so a missing field throws JSONException and nothing is
        // sent. The outcome is not returned here; onRefreshOrder handles it later.
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId);
            JSONObject object = new JSONObject(payInfo);

            PayReq request = new PayReq();
            request.appId = object.getString("appid");
            request.partnerId = object.getString("partnerid");
            request.prepayId = object.getString("prepayid");
            request.nonceStr = object.getString("noncestr");
            request.timeStamp = object.getString("timestamp");
            request.packageValue = object.getString("package");
            request.sign = object.getString("sign");
            api.sendReq(request);
        } catch (JSONException e) {
            Log.i("", "调用微信支付失败 ");
            e.printStackTrace();
        }
    }

    /**
     * 启动支付宝支付
     */
    public void startAliPay(final String payInfo) {
        // payV2 blocks until the payment ends, so it runs on a new thread and the result map is
        // handed back to the main-thread handler as message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask aliPay = new PayTask(HybridPageActivity.this);
                Map<String, String> result = aliPay.payV2(payInfo, true);
                Log.i("", result.toString());
                Message message = new Message();
                message.what = 1;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };

        // 在子线程中发起支付
        Thread aliPayThread = new Thread(payRunnable);
        aliPayThread.start();
    }

    /**
     * Shared by the toolbar back button, the system back key, goprepage with isNow 1 and the
     * payment success paths. The targetView 1 branch returns without calling finish() itself;
     * branches 2 and 3 fall through to finish().
     */
    public void handleNavigateBack() {
        if (targetView == 1) {
            Log.i("", "" + targetView);
            if (AppManager.getInstance().hasActivity("HomeActivity")) {
                AppManager.getInstance().returnToActivity("HomeActivity");
                RxBus.get().post("hybrid_refresh_train", "");
            } else {
                // When HomeActivity is not running, it is launched first and then returned to.
                ARouter.getInstance().build("/main/HomeActivity").navigation(HybridPageActivity.this);
                AppManager.getInstance().returnToActivity("HomeActivity");
            }
            return;
        } else if (targetView == 2) {
            if (payCompleted && pageSource != null) {
                postRefreshEvent(pageSource);
            }
        } else if (targetView == 3) {
            RxBus.get().post("switch_main_tab_bar", Integer.valueOf(0));
        } else {
            Log.i("", "" + targetView);
            // Web history is walked back before the page itself closes, one entry per call.
            if (webView != null && webView.canGoBack()) {
                // 返回前一界面
                webView.goBack();
                return;
            } else {
                // 处于自评问题页面时
                // 若任务仍未结束,弹框确认是否结束
                if (isQuestion) {
                    showExitConfirm();
                    return;
                }

                if (!TextUtils.isEmpty(targetUrl)) {
                    Intent intent = new Intent();
                    // Read back by the parent's onActivityResult under the same key; the parent
                    // only accepts result code 200.
                    intent.putExtra("", targetUrl);
                    setResult(200, intent);
                }

                if (payCompleted && pageSource != null) {
                    // 刷新数据
                    postRefreshEvent(pageSource);
                }
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only results from pages opened by gonextpage (request 100) that closed with code
        // 200.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            String url = data.getStringExtra("");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
                // 延迟清除缓存和历史记录
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.clearCache(true);
                        webView.clearHistory();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the system back key always goes through handleNavigateBack.
        handleNavigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        immersiveStatusBar = true;
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this, true);
        setContentView(R.layout.activity_hybrid_page);
        // Each instance gets its own ID, used to tell which page started a payment.
        requestId = UUID.randomUUID().toString();
        mHandler = new MessageHandler(this);
        Intent intent = getIntent();
        pageSource = (HybridRefreshType) intent.getSerializableExtra("source");
        String url = intent.getStringExtra("url");
        // 标记当前是否为自评问题页面，若不是执行默认关闭
        isQuestion = intent.getBooleanExtra("isQuestion", false);
        // 状态栏沉浸
        View emptyView = findViewById(R.id.top_empty_view);
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.rl_top_view);
        // 中间标题
        final TextView title = (TextView) findViewById(R.id.tv_center_title);
        // 左侧返回按钮
        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        // 显示webview
        webView = (BridgeWebView) findViewById(R.id.webview);
        // LOAD_NO_CACHE makes each load fetch from the network rather than cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDefaultHandler(new DefaultHandler());
        // The title view shows once the page reports a title.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                Log.i("", t);
                title.setVisibility(View.VISIBLE);
                title.setText(t);
                super.onReceivedTitle(view, t);
            }
        });
        // 注册事件的接收处理器
        registerJsHandlers();
        // Handlers are registered before loading so the page's first bridge calls find them.
        webView.loadUrl(url);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleNavigateBack();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Failures are printed and swallowed so super.onDestroy still runs.
        try {
            webView.clearCache(true);
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // WebView.pauseTimers applies to every WebView in the process, not just this one;
            // onResume resumes them.
            webView.pauseTimers();
        }
    }

    /**
     * Ignored unless this instance started the payment. 0 takes the success path; -1 and -2 reset
     * payCompleted and targetView. Example: result -2 leaves targetView 0, so the next back press
     * steps through web history. Every matched result reloads the page.
     */
    @Subscribe(tags = {@Tag("order_refresh")})
    public void onRefreshOrder(Integer result) {
        Log.i("", "");
        if (pendingRequestId.equals(requestId)) {
            if (result == 0) {
                ToastUtil.show("");
                payCompleted = true;
                handleNavigateBack();
            } else if (result == -2) {
                ToastUtil.show("");
                payCompleted = false;
                targetView = 0;
            } else if (result == -1) {
                ToastUtil.show("");
                payCompleted = false;
                targetView = 0;
            }
            // 刷新页面
            webView.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Mirrors onPause, restarting the page and the process-wide WebView timers.
            webView.onResume();
            webView.resumeTimers();
        }
    }
}
