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
import com.telsanix.health.common.constant.AppConfig;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.base.BaseHomeActivity;
import com.telsanix.health.common.bean.OrderPayBean;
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
 * @desc 界面描述：webview页面  不用这一个了
 */
@Route(path = "/common/WebviewActivity")
@Deprecated
public class WebviewActivity extends BaseActivity {
    private BridgeWebView webView;
    /**
     * Created in onCreate. The Alipay worker thread posts its result here, so a payment started
     * before onCreate would have no handler to post to.
     */
    PayHandler handler;
    private RelativeLayout topBar;
    private View topEmptyView;
    private TextView titleText;
    private ImageView backIcon;
    private String title;
    private String url;
    /**
     * 0 is the normal state; goprepage can set it from the page. When it is 1, handleBack leaves
     * for the home screen instead of walking web history. Payment failures reset it to 0.
     */
    private int viewState = 0;
    /**
     * Read from the intent. When true and the WebView has no history left, back asks for
     * confirmation instead of closing.
     */
    private boolean isQuestion;

    private CommonDialog exitDialog;

    /**
     * The dialog is built once and reused. Confirming posts "main_refresh_item_status" before
     * finishing with the slide-right transition.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new CommonDialog(this).setTitleText("")
                    .setMessageText("自评尚未完成，是否确认结束？").setCancelText("").setConfirmText("").setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RxBus.get().post("main_refresh_item_status", "");
                            finish();
                            BaseHomeActivity.overrideSlideRight(WebviewActivity.this);
                        }
                    });

        }
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {

        handleBack();
    }

    /**
     * Shared by the back key, the back icon, successful payments and goprepage, so its effect
     * always depends on the current viewState and web history.
     */
    public void handleBack() {
        if (viewState == 1) {


            Log.i("","");
            // If a HomeActivity is in AppManager's stack, the app returns to it and posts a clock
            // refresh. Otherwise other WebviewActivity instances are finished and the home route
            // is opened. Either way this page then finishes.
            if (AppManager.getInstance().hasActivity("HomeActivity")) {
                AppManager.getInstance().returnToActivity("HomeActivity");
                RxBus.get().post("main_refresh_clock_time", "");
            } else {
                AppManager.getInstance().finishActivity(WebviewActivity.class);
                ARouter.getInstance().build("/main/HomeActivity").navigation(this);

            }

            finish();

        } else {
            Log.i("","");
            // Web history is used up first; only when none is left does the page either ask for
            // confirmation or close.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                if (isQuestion) {
                    showExitDialog();
                } else {

                    finish();
                    overrideSlideRight(this);
                }

            }
        }

    }

    /**
     * Static and holding only a WeakReference, so a queued payment result does not keep a finished
     * activity alive; if the activity has been collected, the message is dropped.
     */
    private static class PayHandler extends Handler {
        WeakReference activityRef;

        PayHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WebviewActivity activity = (WebviewActivity) activityRef.get();
            if (activity == null) {
                return;
            }
            // 1 is the only code posted, by payByAlipay's worker.
            if (msg.what == 1) {
                Log.i("","支付宝回调了...");
                Map<String, String> result = (Map<String, String>) msg.obj;

                PayResult payResult = new PayResult(result);

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("");
                    // On success, handleBack either goes home (viewState 1) or steps back in the
                    // page, depending on what the page last set.
                    activity.handleBack();
                } else {
                    ToastUtil.show("");
                    // On failure, the reset means a later back press stays inside the page instead
                    // of jumping home.
                    activity.viewState = 0;
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                }
                // Reloads for every result, so the page shows the order's new state.
                activity.webView.reload();
            }
        }
    }

    //调用微信支付服务
    public void payByWeChat(String payInfo) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId);
            JSONObject jsonObject = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = jsonObject.getString("appid");
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.nonceStr = jsonObject.getString("noncestr");
            req.timeStamp = jsonObject.getString("timestamp");
            req.packageValue = jsonObject.getString("package");
            req.sign = jsonObject.getString("sign");
            api.sendReq(req);
        } catch (JSONException e) {
            Log.i("", "调用微信支付失败 ");
            e.printStackTrace();
        }

    }

    //调用支付宝支付服务
    public void payByAlipay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WebviewActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        immersiveStatusBar = true;
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this, true);
        setContentView(R.layout.custom_webview);
        // Each instance gets its own random token. pay copies it into lastPageToken, so only the
        // page that started a payment reacts to the broadcast order_refresh event.
        pageToken = UUID.randomUUID().toString();
        handler = new PayHandler(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isQuestion = intent.getBooleanExtra("isQuestion", false);
        topEmptyView = findViewById(R.id.top_empty_view);
        topBar = findViewById(R.id.rl_top_view);
        titleText = findViewById(R.id.tv_center_title);
        backIcon = findViewById(R.id.iv_back);
        webView = findViewById(R.id.webview);
        // Pages are always fetched from the network, never served from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置标题
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());

        // Acknowledges with "success" before any payment starts, so the page's callback only means
        // the request arrived. Channel "1" is WeChat and "2" is Alipay. Any other value starts
        // nothing, but lastPageToken is still set.
        webView.registerHandler("pay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("success");
                Log.i("", "" + data);

                OrderPayBean orderPayBean = new Gson().fromJson(data
                        , OrderPayBean.class);
                if (orderPayBean.getPayChanel().equals("1")) {
                    payByWeChat(orderPayBean.getPayInfo());
                } else if (orderPayBean.getPayChanel().equals("2")) {
                    payByAlipay(orderPayBean.getPayInfo());
                }
                lastPageToken = pageToken;

            }
        });

        webView.registerHandler("getUserToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A token is returned only when a stored login bean has one and the current URL
                // passes ApiRequests.isBackendPage; otherwise the callback is never invoked and
                // the page gets no reply.
                ResultLoginBean resultLoginBean = Hawk.get("loginbean");
                if (resultLoginBean != null && resultLoginBean.getToken() != null && ApiRequests.isBackendPage(webView.getUrl())) {
                    function.onCallBack(resultLoginBean.getToken());
                }

            }
        });

        webView.registerHandler("toDoctor", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    long orderId = jsonObject.getLong("orderId");
                    int status = jsonObject.getInt("status");
                    boolean isGetChat = false;
                    // A status of 0 opens the assessment without loading chat content; any other
                    // status loads it. On a JSON error nothing opens, but the call is still
                    // acknowledged.
                    if (status == 0) {
                        isGetChat = false;
                    } else {
                        isGetChat = true;
                    }

                    ARouter.getInstance().build("/health/OnlineAssessActivity").withBoolean("isGetChatContent", isGetChat)
                            .withLong("orderId", orderId).withInt("skipType", 1).navigation();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("success");
                Log.i("", "" + data);
            }
        });

        webView.registerHandler("goprepage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // viewState is written before isNow is parsed, so a message with "view" but no
                    // "isNow" still changes later back behaviour. Only view 1 together with isNow
                    // 1 acts at once; view 1 alone just makes the next back press go home.
                    viewState = jsonObject.getInt("view");
                    isNow = jsonObject.getInt("isNow");
                    if (isNow == 1 && viewState == 1) {
                        handleBack();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                function.onCallBack("success");
                Log.i("", "" + data);
            }
        });

        webView.registerHandler("gonextpage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The next page opens for result with request code 100. A title is passed only
                    // when "titlename" is present, non-null and not empty.
                    String urlString = jsonObject.getString("url");
                    Intent goIntent = new Intent(WebviewActivity.this, ReportWebviewActivity.class);
                    if (!jsonObject.isNull("titlename")) {
                        String titleName = jsonObject.getString("titlename");
                        if (titleName != null && !titleName.equals("")) {
                            goIntent.putExtra("title", titleName);
                        }
                    }
                    goIntent.putExtra("url", urlString);
                    startActivityForResult(goIntent, 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                function.onCallBack("success");
                Log.i("", "" + data);
            }
        });


        // Loading only after every handler is registered means bridge calls made during the first
        // load find their handler.
        webView.loadUrl(url);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleBack();

            }
        });

    }

    /**
     * Last value received from goprepage; it is read only inside that handler.
     */
    private int isNow;
    //标记支付是否由本页面发起
    private String pageToken = "";
    /**
     * Stays unequal to pageToken until this page's pay handler copies the token across.
     */
    private String lastPageToken = "";
    /**
     * Status 0 runs handleBack, as a successful Alipay result does. -2 and -1 reset viewState to
     * 0. Any other value only reloads. Events for another page's payment are ignored before any of
     * this.
     */
    @Subscribe(tags = {@Tag("order_refresh")})
    public void onRefreshOrder(Integer status) {
        Log.i("", "");
        if (!lastPageToken.equals(pageToken)) return;
        if (status == 0) {
            ToastUtil.show("");
            handleBack();
        } else if (status == -2) {
            ToastUtil.show("");
            viewState = 0;
        } else if (status == -1) {
            ToastUtil.show("");
            viewState = 0;
        }
        webView.reload();
    }

    @Override
    protected void onDestroy() {

        // Wrapped so that a failure while tearing down the WebView cannot skip super.onDestroy.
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
        // On Android, pauseTimers applies to every WebView in the process, so the matching
        // resumeTimers in onResume is what lets any web content run again.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers(); //小心这个！！！暂停整个 WebView 所有布局、解析、JS。
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();//恢复整个 WebView 所有布局、解析、JS
        }
    }
}
