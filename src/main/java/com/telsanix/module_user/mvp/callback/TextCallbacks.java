/*
 * Listener that receives a single text value.
 */
package com.telsanix.module_user.mvp.callback;

public interface TextCallbacks {
    interface TextListener {
        void onText(String text);
    }
}
