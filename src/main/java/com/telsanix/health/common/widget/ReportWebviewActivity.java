/*
 * Hosts a JsBridge WebView for a report page loaded from the "url" extra and answers the page's
 * native calls: WeChat or Alipay payment, login token lookup, opening the online assessment screen
 * with or without order data, and opening a detail page in ReportAnalysisActivity. The page's
 * "goprepage" call sets pageView, which exitPage uses to either return to the home screen or step
 * back and finish. A successful payment sets paySuccess. When the screen finishes, exitPage posts
 * "main_refresh_item_status" if pageView is 0 or paySuccess is true. A detail page that ends with
 * result 200 and a rebackUrl makes this screen load that URL.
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
import com.telsanix.health.common.pay.PayResult;
import com.telsanix.health.common.util.StatusBarUtil;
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
 * Registered with ARouter under this path, so callers open it by route.
 */
@Deprecated
@Route(path = "/common/ReportWebviewActivity")
public class ReportWebviewActivity extends BaseActivity {

    private RelativeLayout topBar;
    private View topEmptyView;
    private BridgeWebView webView;
    private String url;
    private String title;
    private String nextUrl;
    private TextView titleView;
    private ImageView backButton;

    /**
     * A random UUID per instance, copied into payRequestId by "pay" so onRefreshOrder can ignore
     * WeChat results meant for other instances.
     */
    private String requestId= ""; //请求id
    private String payRequestId= ""; //支付请求id


    /**
     * Starts at -1, so until the page calls "goprepage" the back action only steps back or
     * finishes, and it posts the item refresh only if a payment succeeded.
     */
    private int pageView = -1;//当前页面视图

    private int isNow;
    /**
     * Set true by a successful Alipay or WeChat result and false on failure or cancel, so a paid
     * screen still posts "main_refresh_item_status" when it finishes, even if pageView is not 0.
     */
    private boolean paySuccess; //用来标记当前是否支付成功


    @Override
    protected void onCreate(Bundle bundle) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        immersiveStatusBar = true;
        super.onCreate(bundle);
        StatusBarUtil.setDarkMode(this, true);
        setContentView(R.layout.report_webview);
        requestId = UUID.randomUUID().toString();
        // Created on the main thread, so the Handler binds to the main Looper and Alipay results
        // posted from the worker thread run on the UI thread.
        payHandler = new PayHandler(this);


        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        topEmptyView =  findViewById(R.id.top_empty_view);
        topBar =   findViewById(R.id.rl_top_view);
        titleView = findViewById(R.id.tv_center_title);
        backButton = findViewById(R.id.iv_back);
        webView =   findViewById(R.id.webview);

        // No cache, so the reload after each payment fetches current order state.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
            // The top bar shows the loaded document's title as soon as the WebView reports it.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.i("webTitle", title);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
                super.onReceivedTitle(view, title);
            }
        });


        /**
         * 用户调支付方法
         */
        webView.registerHandler("pay", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
               Log.i("", "" + data);
                Gson gson = new Gson();
                // The JSON maps to OrderPayBean; channel "1" starts WeChat, "2" starts Alipay, and
                // other channels start nothing.
                OrderPayBean orderPayBean = gson.fromJson(data, OrderPayBean.class);
                if (orderPayBean.getPayChanel().equals("1")) {
                    //微信支付
                    startWeChatPay(orderPayBean.getPayInfo());
                } else if (orderPayBean.getPayChanel().equals("2")) {
                    //支付宝支付
                    startAliPay(orderPayBean.getPayInfo());
                }
                // Marks this instance as the payment owner that onRefreshOrder accepts events for.
                payRequestId = requestId;
            }
        });


        /**
         *  h5主动调用客户端获取用户token方法
         */
        webView.registerHandler("getUserToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A token is returned only if a login is stored in Hawk and the current URL passes
                // ApiRequests.isBackendPage; otherwise the page gets no reply.
                ResultLoginBean resultLoginBean = Hawk.get("loginbean");
                if (resultLoginBean != null) {
                    if (resultLoginBean.getToken() != null && ApiRequests.isBackendPage(webView.getUrl())) {
                        String varString = resultLoginBean.getToken();
                        function.onCallBack(varString);
                    }
                }
            }
        });


        /**
         *  h5主动调用到问询界面
         */
        webView.registerHandler("toAssess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies before navigating and opens the assessment screen with no extras,
                // ignoring data.
                function.onCallBack("success");
                ARouter.getInstance().build("/health/OnlineAssessActivity").navigation();
                Log.i("", "" + data);
            }
        });


        /**
         *  h5主动调用到问医生页面
         */
        webView.registerHandler("toDoctor", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject obj = new JSONObject(data);

                    // Both keys are required; if one is missing, navigation is skipped but
                    // "success" is still returned. A status of 0 opens the screen with
                    // isGetChatContent false, and any other status gives true.
                    long orderId = obj.getLong("orderId");
                    int status = obj.getInt("status");
                    boolean isGetChatContent = status != 0;

                    ARouter.getInstance()
                            .build("/health/OnlineAssessActivity")
                            .withBoolean("isGetChatContent", isGetChatContent)
                            .withLong("orderId", orderId)
                            .withInt("skipType", 1)
                            .navigation();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("success");
                Log.i("", "" + data);
            }
        });


        /**
         *  返回h5页上一页
         */
        webView.registerHandler("goprepage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // If "isNow" is missing, pageView is already updated when the exception is
                    // thrown. Example: {"view":1,"isNow":1} stores 1 and exits to home at once.
                    pageView  = obj.getInt("view");
                    isNow = obj.getInt("isNow");
                    if (isNow == 1){
                        exitPage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("success");
                Log.i("", "" + data);
            }
        });


        /**
         *  进入到具体报告界面
         */
        webView.registerHandler("gonextpage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject obj = new JSONObject(data);
                    nextUrl = obj.getString("url");
                    // Detail pages open in ReportAnalysisActivity with code 100, and that screen's
                    // rebackUrl result comes back to onActivityResult here.
                    Intent intent = new Intent(ReportWebviewActivity.this, ReportAnalysisActivity.class);
                    if(!obj.isNull("titlename")){
                        String titleName = obj.getString("titlename");
                        if(titleName != null && !titleName.equals("")){
                            intent.putExtra("title",titleName);
                        }
                    }
                    intent.putExtra("url",nextUrl);
                    startActivityForResult(intent,100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("success");
                Log.i("", "" + data);
            }
        });

        // Loaded only after every handler is registered, so early calls from the page find them.
        webView.loadUrl(url);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    exitPage();
            }
        });

    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the code-100 detail launch finishing with 200, the result the child sets
        // when it holds a rebackUrl.
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                String originUrl = data.getStringExtra("rebackUrl");
                if (!TextUtils.isEmpty(originUrl)) {
                    webView.loadUrl(originUrl);
                    // After 1000 ms the cache and history are cleared, so exitPage's canGoBack no
                    // longer steps back past the reloaded URL.
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.clearCache(true);
                            webView.clearHistory();

                        }
                    },1000);

                }
            }
        }
    }

    /**
     * 响应返回键，退出当前页面
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }


    /**
     * 点击返回按钮时根据页面视图状态判断是否退出界面进入主页
     */
    public void exitPage(){

        // View 1 or 2 returns to HomeActivity if it is on the stack and refreshes its countdown;
        // otherwise it finishes every instance of this class and opens home by route.
        if (pageView == 1 || pageView == 2) {
            Log.i("","");
            if(com.telsanix.health.common.util.AppManager.getInstance().hasActivity("HomeActivity")){
                com.telsanix.health.common.util.AppManager.getInstance().returnToActivity("HomeActivity");
                //刷新主页倒计时
                RxBus.get().post("main_refresh_clock_time", "");
            }else{
                com.telsanix.health.common.util.AppManager.getInstance().finishActivity(ReportWebviewActivity.class);
                ARouter.getInstance().build("/main/HomeActivity").navigation(this);
            }
            finish();
        } else {
            Log.i("","");
            // Any other view steps back through WebView history first and finishes only when no
            // history remains.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {

                // Example: pageView -1 with paySuccess false finishes silently, while pageView 0
                // or a paid order posts the refresh before finishing.
                if(pageView == 0 ||paySuccess){
                    RxBus.get().post("main_refresh_item_status", "");
                }

                finish();
                overrideSlideRight(this);
            }
        }
    }


    /**
     * 静态Handler只持有页面的弱引用，避免泄露
     */
    PayHandler payHandler;

    /**
     * Static with a weak reference, so a late Alipay result cannot keep a destroyed screen alive;
     * in that case the result is dropped.
     */
    private static class PayHandler extends Handler {

        WeakReference activityRef;

        PayHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReportWebviewActivity activity = (ReportWebviewActivity) activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 1) {
                Log.i("", "支付宝回调了...");
                @SuppressWarnings("unchecked")
                //支付宝支付
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show("");
                    // paySuccess is set before exitPage so the finish branch sees it and posts the
                    // item refresh.
                    activity.paySuccess = true;
                    activity.exitPage();
                } else {
                    ToastUtil.show("");
                    // A failed payment leaves pageView unchanged, and the page reloads in both
                    // cases.
                    activity.paySuccess = false;
                }
                activity.webView.reload();

            }
        }
    }


    /**
     * 微信支付
     * @param payInfo
     */
    public void startWeChatPay(String payInfo) {
        try {
            // All seven keys must be in payInfo; a missing one logs the exception and sends no
            // request. WeChat's outcome arrives later as an "order_refresh" event.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId);
            JSONObject obj = new JSONObject(payInfo);
            PayReq req = new PayReq();
            req.appId = obj.getString("appid");
            req.partnerId = obj.getString("partnerid");
            req.prepayId = obj.getString("prepayid");
            req.nonceStr = obj.getString("noncestr");
            req.timeStamp = obj.getString("timestamp");
            req.packageValue = obj.getString("package");
            req.sign = obj.getString("sign");
            msgApi.sendReq(req);
        } catch (JSONException e) {
            Log.i("", "调用微信支付失败 ");
            e.printStackTrace();
        }
    }


    /**
     * 支付宝支付
     * @param payInfo
     */
    public void startAliPay(String payInfo) {
        //获取支付宝支付的订单信息
        final String orderInfo = payInfo;
        // payV2 blocks while the user pays, so it runs on its own thread and passes the result map
        // to payHandler as message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //创建支付宝支付任务
                PayTask alipay = new PayTask(ReportWebviewActivity.this);
                //调用支付宝支付页面
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("", result.toString());
                //创建Message对象，赋值支付结果，用来传递给主线程进行回调
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                //传递回主线程
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    /**
     * 微信支付后通知刷新主页面
     */
    @Subscribe(
            tags = {
                    @Tag("order_refresh")
            }
    )
    public void onRefreshOrder(Integer orderPayStatus) {
        Log.i("","微信回调了...ReportWebviewActivity");
        // The event reaches every subscribed instance; only the one that handled "pay" continues.
        if (!payRequestId.equals(requestId)){
            return;
        }

        // 0 marks success and leaves, -2 and -1 clear paySuccess, and any other status only
        // reloads.
        if (orderPayStatus == 0) { //微信支付成功
            ToastUtil.show("");
            paySuccess = true;
            exitPage();

        } else if (orderPayStatus == -2) { //取消支付
            ToastUtil.show("");
            paySuccess = false;

        } else if (orderPayStatus == -1){ //支付失败
            ToastUtil.show("");
            paySuccess = false;

        }
        webView.reload();
    }


    /**
     * 销毁时清理并释放WebView
     */
    @Override
    protected void onDestroy() {
        // Wrapped in try so that super.onDestroy always runs.
        try {
             webView.clearCache(true);
             webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers and pauseTimers are global to all WebViews in the process, not just
            // this one.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }


}
