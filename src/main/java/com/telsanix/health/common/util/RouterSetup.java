/*
 * Initialises ARouter with the application; this must happen before any route lookup.
 */
package com.telsanix.health.common.util;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由初始化
 */

public class RouterSetup {
    public static void initRouter(Application application) {
        ARouter.init(application);
    }

}
