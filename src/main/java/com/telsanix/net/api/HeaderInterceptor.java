/*
 * Adds identifying headers to every outgoing OkHttp request. These are the login token when one is
 * stored, the app version, the version name, the network type, a fixed ANDROID platform marker and
 * the channel. All of them are read again from Hawk storage on each call.
 */
package com.telsanix.net.api;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.telsanix.net.bean.module_user.ResultLoginBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private static final String TAG = "com.telsanix.net.a.c";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //取出登录token
        Request request = chain.request();
        ResultLoginBean loginBean = (ResultLoginBean) Hawk.get("loginbean");
        // A version must already be stored, because this value is dereferenced outside the try
        // block; channel, by contrast, defaults to empty.
        String version = Hawk.get("version").toString();
        String versionName = (String) Hawk.get("versionName");
        String net = (String) Hawk.get("net");
        String channel = Hawk.get("channel", "");


        try {
            Request.Builder requestBuilder = request.newBuilder();
            if (loginBean != null && loginBean.getToken() != null) {
                requestBuilder.header("token", loginBean.getToken());
            }
            // Calling header() replaces any header of the same name already on the request.
            requestBuilder.header("version", version).header("versionName", versionName).
                    header("net", net).header("platform", "ANDROID").header("channel", channel);

            Request newRequest = requestBuilder.build();
            Response response = chain.proceed(newRequest);
            return response;

        } catch (Exception e) {
            Log.e(TAG, "Request url : " + request.url() + "\n error:" + e.getMessage());
            throw e;
        }
    }
}
