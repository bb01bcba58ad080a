/*
 * Shows a web page full screen. onCreate reads the url, title, video flag and share extras from
 * the launching Intent. It sets up a WebView with JavaScript and DOM storage on and caching off,
 * and loads the url only if it starts with http: or https:. The WebViewClient shows the loading
 * indicator when a page starts and hides it when it finishes. tel: links open the dialer, and
 * links outside the handled schemes load in the same WebView. Leaving posts an RxBus event before
 * finishing, onDestroy tears the WebView down, and a Handler maps message codes to loading,
 * opening a nested copy of this screen, or reloading.
 */
package com.telsanix.health.common.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.telsanix.health.common.R;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.base.BaseHomeActivity;
import com.telsanix.health.common.util.StringUtils;

@Deprecated
public class AnnouncementDetailActivity extends BaseActivity {

    private RelativeLayout parentView;
    TextView titleView;
    ImageView backButton, shareButton;
    private WebView webView;

    private String url,title;
    /**
     * While this is empty, the reload message calls webView.reload() instead of loading it.
     */
    private String loadedUrl = "";

    private boolean showShare;
    private String shareTitle, shareImage, shareDesc;
    /**
     * Decides which of the two RxBus events closePage posts.
     */
    boolean isVideoPlay=false;

    /**
     * The event is posted before finish(), and then the slide-right exit transition is applied.
     */
    public void closePage() {
        if (isVideoPlay) {
            RxBus.get().post("video_play_continue","");
        } else {
            RxBus.get().post("main_refresh_item_status","");
        }
        finish();
        overrideSlideRight(AnnouncementDetailActivity.this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isVideoPlay=intent.getBooleanExtra("isVideoPlay",false);

        showShare = intent.getBooleanExtra("showShare", false);
        shareTitle = intent.getStringExtra("shareTitle");
        shareImage = intent.getStringExtra("shareImage");
        shareDesc = intent.getStringExtra("shareDesc");

        parentView = (RelativeLayout) this.findViewById(R.id.parent_view);
        titleView = (TextView) this.findViewById(R.id.tv_center_title);
        backButton = (ImageView) this.findViewById(R.id.iv_back);
        shareButton = (ImageView) this.findViewById(R.id.iv_share);

        webView = (WebView) this.findViewById(R.id.msgList);

        // A failure while setting the title is swallowed so the page still loads.
        try{
            titleView.setText(title);
        }catch (Exception e){}


        // LOAD_NO_CACHE together with the disabled app cache means each visit fetches the page
        // from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true); //支持js

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true); //自适应
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode exists only from Lollipop on. Compatibility mode lets an HTTPS page
        // load some HTTP resources.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showDefaultLoading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    // A failure to start the dialer, such as no app handling ACTION_DIAL, is
                    // ignored.
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                } else if (url.startsWith("taobao:") || url.startsWith("tmast:")) {

                }  else {
                    view.loadUrl(url);
                }
                // Returning true means the WebView never navigates by itself; pages load only
                // through the explicit loadUrl above.
                return true;
            }
        });

        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void pushWebView(String url, String title){

            }
            @JavascriptInterface
            public void closeWeb(){

            }
        }, "common");

        // A null, empty or non-http(s) url loads nothing, and the WebView stays blank.
        if(StringUtils.isNotEmpty(url))
        {
            if(url.startsWith("http:")||url.startsWith("https:"))
            {
                if(url.contains(".taobao.") || url.contains(".tmall."))
                {
                }
                webView.loadUrl(url);
            }
        }

        /** 返回 */
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Teardown order: clear the cache, load a blank local page, pause, detach from the layout,
        // then destroy. Exceptions are swallowed so super.onDestroy always runs.
        try{
            webView.clearCache(true);
            webView.loadUrl("file:///android_asset/blank.html");
            webView.onPause();
            parentView.removeAllViews();
            webView.destroy();
        }catch(Exception e){}
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            try{
                // Back first steps through WebView history. If the current URL contains
                // index.html, the screen finishes directly without posting the closePage event.
                // With no history, closePage runs.
                if((webView != null) && webView.canGoBack()){
                    if (webView.getUrl().contains("index.html")) {
                        finish();
                        overrideSlideRight(AnnouncementDetailActivity.this);
                    } else {
                        webView.goBack();
                    }
                } else {
                    closePage();
                }
                return true;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10089: // show loading
                    showDefaultLoading();
                    break;
                case 10090: // hide loading
                    hideLoading();
                    break;
                case 10097: // open a new page
                    try{
                        Bundle data = msg.getData();
                        String title = data.getString("title");
                        String url = data.getString("url");
                        // The nested page receives only title and url, so its showShare and
                        // isVideoPlay fall back to false.
                        Intent intent = new Intent(AnnouncementDetailActivity.this, AnnouncementDetailActivity.class)
                                .putExtra("title", title)
                                .putExtra("url", url);
                        startActivity(intent);
                        BaseHomeActivity.overrideSlideLeft(AnnouncementDetailActivity.this);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 10099: // reload the page
                    if(StringUtils.isNotEmpty(loadedUrl))
                        webView.loadUrl(loadedUrl);
                    else
                        webView.reload();
            }
            super.handleMessage(msg);
        }
    };
}
