/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served by any registry here): a handler
 * the page's JavaScript reaches by name through BridgeWebView.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
