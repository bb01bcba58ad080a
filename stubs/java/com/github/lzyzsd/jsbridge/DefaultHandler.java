/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served by any registry here): the handler
 * for calls that name no registered handler; it answers the page's callback with no data.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        function.onCallBack(null);
    }
}
