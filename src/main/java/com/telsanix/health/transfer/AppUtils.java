/*
 * Static helpers that read the app's version code or name from the package manager, the name of
 * the current network type through NetworkUtil, and whether a login record with a token is stored
 * in Hawk. The version lookups return a fallback value instead of throwing when the package cannot
 * be found.
 */
package com.telsanix.health.transfer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.telsanix.health.common.base.CommonApplication;
import com.telsanix.health.common.util.NetworkUtil;
import com.telsanix.net.bean.module_user.ResultLoginBean;

/**
 * 应用信息：版本、网络类型、登录状态
 */
public class AppUtils {

    /**
     * Uses the application instance, unlike getVersionName, which takes the caller's context.
     */
    public static int getVersionCode() {
        Context context = CommonApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getNetworkType() {
        return NetworkUtil.getNetworkType(CommonApplication.getInstance()).name();
    }

    /**
     * 已登录：存有登录信息且 token 不为空
     */
    public static boolean isLoggedIn() {
        ResultLoginBean loginBean = Hawk.get("loginbean");
        return loginBean != null && !TextUtils.isEmpty(loginBean.getToken());
    }
}
