/*
 * Listeners for the login flow. CodeListener gets code replies and login results, null while a
 * phone login starts. LoginListener gets user info and the package list.
 */
package com.telsanix.module_user.mvp.callback;

import com.telsanix.net.bean.module_user.MobileCodeBean;
import com.telsanix.net.bean.module_user.PkgBean;
import com.telsanix.net.bean.module_user.ResultLoginBean;

import java.util.List;

public interface LoginCallbacks {
    interface CodeListener {
        void onLoginResult(ResultLoginBean resultBean);

        void onCode(MobileCodeBean code);
    }

    interface LoginListener {
        void onLogin(ResultLoginBean resultBean);

        void onPackages(List<PkgBean> pkgBeanList);
    }
}
