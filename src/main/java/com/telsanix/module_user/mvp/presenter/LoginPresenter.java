/*
 * Handles login by token or by phone and code, code requests, and loading user info and packages,
 * all through ApiRequests. Results of loginByToken, loginByPhone and getCode go to the code
 * listener, which is set with setCodeListener and dropped with clearListener. loadUserInfo and
 * loadPackages report to the login listener from the constructor. Each callback checks its
 * listener only when the reply arrives, so a cleared listener misses it. Only loginByPhone signals
 * its start, by sending null first.
 */
package com.telsanix.module_user.mvp.presenter;

import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.PkgBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.telsanix.module_user.mvp.callback.LoginCallbacks.CodeListener;
import com.telsanix.module_user.mvp.callback.LoginCallbacks.LoginListener;

public class LoginPresenter {


    /**
     * Comes from the one-argument constructor and is null with the no-argument one.
     */
    LoginListener loginListener;

    /**
     * Set only through setCodeListener.
     */
    CodeListener codeListener;

    public LoginPresenter() {
    }

    public LoginPresenter(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Detaches only the code listener; the login listener stays in place.
     */
    public void clearListener() {
        this.codeListener = null;
    }

    public void setCodeListener(CodeListener codeListener) {
        this.codeListener = codeListener;
    }

    public void loginByToken(String token) {
        JSONObject jobj = new JSONObject();

        try {
            // The token is sent under the key "token" as the whole request body.
            jobj.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postLoginToken(jobj.toString(), new SimpleCallback<BaseResBean<ResultLoginBean>>() {
            @Override
            public void onResult(BaseResBean<ResultLoginBean> baseResBean) {
                ResultLoginBean data = baseResBean.getResult();
                // Unlike loginByPhone, no null start signal comes before this result.
                if (codeListener != null) {
                    codeListener.onLoginResult(data);
                }
            }
        });
    }

    /**
     * Sends phone and code together; a put failure is only logged and the request is still made.
     */
    public void loginByPhone(String phone, String code) {
        JSONObject jobj = new JSONObject();

        try {
            jobj.put("phone", phone);
            jobj.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postLogin(jobj.toString(), new SimpleCallback<BaseResBean<ResultLoginBean>>() {


            @Override
            public void onStart() {
                super.onStart();
                if (codeListener != null) {
                    // null marks that the phone login request has started; the real result follows
                    // in onResult.
                    codeListener.onLoginResult(null);
                }
            }

            @Override
            public void onResult(BaseResBean<ResultLoginBean> baseResBean) {

                ResultLoginBean data = baseResBean.getResult();
                if (codeListener != null) {
                    codeListener.onLoginResult(data);
                }
            }
        });
    }

    public void loadUserInfo() {
        // Sends no request body; the reply's result goes straight to onLogin.
        ApiRequests.loadLoginInfo(new SimpleCallback<BaseResBean<ResultLoginBean>>() {
            @Override
            public void onResult(BaseResBean<ResultLoginBean> baseResBean) {
                if (loginListener != null) {
                    loginListener.onLogin(baseResBean.getResult());
                }
            }
        });
    }

    public void loadPackages() {
        // The package list is passed on unchanged, null included.
        ApiRequests.loadPackages(new SimpleCallback<BaseResBean<List<PkgBean>>>() {
            @Override
            public void onResult(BaseResBean<List<PkgBean>> baseResBean) {
                if (loginListener != null) {
                    loginListener.onPackages(baseResBean.getResult());
                }
            }
        });
    }

    /**
     * Posts the phone number to the code endpoint and passes the returned MobileCodeBean to
     * onCode, with no start signal.
     */
    public void getCode(String phone) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("phone", phone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.getCode(jobj.toString(), new SimpleCallback<BaseResBean<MobileCodeBean>>() {
            @Override
            public void onResult(BaseResBean<MobileCodeBean> baseResBean) {

                MobileCodeBean result = baseResBean.getResult();

                if (codeListener != null) {
                    codeListener.onCode(result);
                }
            }
        });
    }
}
