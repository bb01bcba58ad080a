/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served by any registry here): a WebView
 * that carries calls between the page and the registered handlers. On each page load it injects
 * window.WebViewJavascriptBridge; its callHandler(name, data, callback) reaches the Java handler of
 * that name (or the default handler) through a JavaScript interface, on the main thread, and the
 * handler's answer goes back to the page's callback through evaluateJavascript.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String INTERFACE_NAME = "WebViewJavascriptBridgeNative";
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var n=0,cbs={};window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + INTERFACE_NAME + ".callHandler(name,data==null?null:(typeof data==='string'?data:JSON.stringify(data)),id);},"
            + "_reply:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), INTERFACE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Public so the WebView's bridge can reach its methods. */
    public class JsInterface {
        /** Called by the page on the WebView's JavaScript thread; the handler runs on the main thread. */
        @JavascriptInterface
        public void callHandler(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = name == null ? null : handlers.get(name);
                    if (handler == null) {
                        handler = defaultHandler;
                    }
                    if (handler != null) {
                        handler.handler(data, new CallBackFunction() {
                            @Override
                            public void onCallBack(String answer) {
                                if (callbackId == null || callbackId.isEmpty()) {
                                    return;
                                }
                                final String js = "window.WebViewJavascriptBridge._reply("
                                        + JSONObject.quote(callbackId) + ","
                                        + (answer == null ? "null" : JSONObject.quote(answer)) + ");";
                                // a handler may answer from another thread; the page is reached on the main thread
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        evaluateJavascript(js, null);
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
    }
}
