/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served by any registry here): a handler's
 * answer, handed back to the page's callback.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
