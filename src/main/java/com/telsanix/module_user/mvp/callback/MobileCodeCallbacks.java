/*
 * Listeners for the mobile code, covering the code reply and a status flag, plus the send-button
 * state and its text.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.MobileCodeBean;

public interface MobileCodeCallbacks {
    interface MobileCodeListener {

        void onCode(MobileCodeBean result);
        void onStatus(boolean loadLoginInfo);

    }

    interface CodeStatusListener {
        void onStatusChanged(boolean canSend);

        void onText(String text);
    }
}
