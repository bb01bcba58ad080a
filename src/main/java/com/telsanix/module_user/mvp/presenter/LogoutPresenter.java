/*
 * Sends an empty JSON body through ApiRequests.postMessageText and passes the outcome to a text
 * listener: null when the request starts, then the server's string result.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.module_user.mvp.callback.TextCallbacks;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.callback.SimpleCallback;

import org.json.JSONObject;

public class LogoutPresenter {
    TextCallbacks.TextListener logoutView;

    public LogoutPresenter(TextCallbacks.TextListener logoutView) {
        this.logoutView = logoutView;
    }

    public void logout() {
        // No fields are added, so the body sent is the empty object {}.
        JSONObject jsonObject = new JSONObject();
        ApiRequests.postMessageText(jsonObject.toString(), new SimpleCallback<BaseResBean<String>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The null tells the view a request is under way before any result text exists.
                if (logoutView != null) logoutView.onText(null);
            }

            @Override
            public void onResult(BaseResBean<String> bean) {
                if (logoutView != null) logoutView.onText(bean.getResult());
            }
        });
    }
}
