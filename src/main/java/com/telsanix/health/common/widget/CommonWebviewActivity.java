package com.telsanix.health.common.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.R;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.api.ApiRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http 链接的webview
 */

@Route(path = "/common/CommonWebviewActivity")
public class CommonWebviewActivity  extends BaseActivity {

    private BridgeWebView webView;
    private String url;
    /**
     * Written only by the gonextpage handler and passed straight on as the new activity's "url"
     * extra.
     */
    private String nextUrl;
    private int nowFlag;// 是否立即返回
    /**
     * Stays 0 until the page calls goprepage, so by default back walks the web history and then
     * closes the activity.
     */
    private int targetPage = 0;// 跳转页码

    //1为首页, 2、3切换主页标签, 其他则是返回上一页

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * 页面返回
     */
    public void navigateBack() {
        // Home case: a HomeActivity already in AppManager's stack is reused and told to refresh,
        // and only when none exists is a new one routed to.
        if (targetPage == 1) {
            Log.i("webviewActivity","返回首页");
            if (AppManager.getInstance().hasActivity("HomeActivity")) {
                AppManager.getInstance().returnToActivity("HomeActivity");

                RxBus.get().post("main_refresh_clock_time", "");

            } else{
                AppManager.getInstance().finishActivity(CommonWebviewActivity.class);
                ARouter.getInstance().build("/main/HomeActivity").navigation(this);

            }

        } else {
            // Values 2 and 3 ask the main screen to switch tab (2 to tab 1, 3 to tab 0) and then
            // close this page without touching the web history.
            if (targetPage == 2) {
                RxBus.get().post("switch_main_tab_bar", 1);
            } else if (targetPage == 3) {
                RxBus.get().post("switch_main_tab_bar", 0);
            } else {
                Log.i("webviewActivity","返回上一页");
                // Any other value goes back inside the WebView first; the activity closes only
                // when the web history is empty.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }

            }
            finish();
            overrideSlideRight(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        immersiveStatusBar = true;
        super.onCreate(savedInstanceState);

        StatusBarUtil.setDarkMode(this, true);

        setContentView(R.layout.report_webview);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");

        String title = intent.getStringExtra("title");
        boolean isShowCoupon = intent.getBooleanExtra("isShowCoupon", false);
        View topEmptyView = findViewById(R.id.top_empty_view);
        RelativeLayout rlTopView = findViewById(R.id.rl_top_view);
        TextView tv_center_title = findViewById(R.id.tv_center_title);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_right_title = findViewById(R.id.tv_right_title);
        webView = findViewById(R.id.webview);
        // Every load bypasses the WebView cache, so pages come from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDefaultHandler(new DefaultHandler());


        if (!TextUtils.isEmpty(title)) {
            tv_center_title.setVisibility(View.VISIBLE);
            tv_center_title.setText(title);
        }

        if (isShowCoupon) {
            tv_right_title.setVisibility(View.VISIBLE);

            tv_right_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CommonWebviewActivity.this,CommonWebviewActivity.class);
                    intent.putExtra("title","失效劵");
                    // The expired list URL swaps couponList for couponListNo and replaces the last
                    // character with 2, e.g. a URL ending in couponList?status=1 becomes one
                    // ending in couponListNo?status=2; a URL without couponList makes the tap do
                    // nothing.
                    if(url.contains("couponList")){
                        String expiredUrl = url.replace("couponList","couponListNo");
                        intent.putExtra("url",expiredUrl.substring(0,expiredUrl.length() - 1) + "2");
                        startActivity(intent);
                    }
                }
            });

        } else {
            tv_right_title.setVisibility(View.GONE);
        }

        // Replies only when a token is saved and the page currently shown passes
        // ApiRequests.isBackendPage; otherwise no reply is sent at all, so the page's callback
        // never fires.
        webView.registerHandler("getUserToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ResultLoginBean resultLoginBean = (ResultLoginBean) Hawk.get("loginbean");
                if (resultLoginBean != null && resultLoginBean.getToken() != null && ApiRequests.isBackendPage(webView.getUrl())) {
                    function.onCallBack(resultLoginBean.getToken());
                }
            }
        });

        webView.registerHandler("toDoctor", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject json = new JSONObject(data);
                    long orderId = json.getLong("orderId");
                    int status = json.getInt("status");
                    int type = json.getInt("type");
                    int skipType = 1;

                    // type 101 maps to skipType 1 and every other type to 2; a non-zero status
                    // sets isGetChatContent.
                    if (type == 101) {
                        skipType = 1;
                    } else {
                        skipType = 2;
                    }

                    ARouter.getInstance().build("/health/OnlineAssessActivity").withBoolean("isGetChatContent", status == 0 ? false : true).withLong("orderId", orderId).withInt("skipType", skipType).navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page gets "success" even when the JSON could not be parsed and no navigation
                // happened; the other handlers below behave the same way.
                function.onCallBack("success");
                Log.i("webviewActivity","js返回：" + data);
            }
        });

        webView.registerHandler("goprepage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject json = new JSONObject(data);
                    // view is stored before isNow is read, so a message with view but no isNow
                    // still changes targetPage for the next back press without going back now.
                    targetPage = json.getInt("view");
                    nowFlag = json.getInt("isNow");

                    // Any isNow other than 1 only records the target, which takes effect on the
                    // next back press.
                    if (nowFlag == 1) {// 立即返回
                        navigateBack();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("success");
                Log.i("webviewActivity","js返回：" + data);
            }
        });

        webView.registerHandler("gonextpage", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                try {
                    JSONObject json = new JSONObject(data);
                    nextUrl = json.getString("url");

                    Intent intent = new Intent(CommonWebviewActivity.this,CommonWebviewActivity.class);
                    // titlename is optional; when it is null, missing or empty the new page gets
                    // no title extra and does not set its centre title.
                    if (!json.isNull("titlename")) {
                        String titlename = json.getString("titlename");
                        if (titlename != null && !titlename.equals("")) {
                            intent.putExtra("title", titlename);
                        }
                    }
                    intent.putExtra("url", nextUrl);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                function.onCallBack("success");
                Log.i("webviewActivity","js返回：" + data);
            }
        });
        // Loaded only after all handlers are registered, so bridge calls made by the first page
        // find them.
        webView.loadUrl(url);

        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cache clearing and destruction are wrapped so a failure there still lets super.onDestroy
        // run.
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
            // pauseTimers is process-wide in Android WebView, pausing layout, parsing and JS
            // timers for every WebView, so it is paired with resumeTimers in onResume.
            webView.pauseTimers();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

}
