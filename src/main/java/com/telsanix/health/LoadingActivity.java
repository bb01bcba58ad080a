/*
 * Launch screen that requests location, storage and phone-state permissions on Android M and
 * above, then routes onward whether they were granted or refused. Routing picks
 * TransparentActivity when AppUtils reports no login and HomeActivity otherwise. Each route is
 * posted on homeHandler so the screen stays up for at least SPLASH_DELAY, counted from onCreate. A
 * launch with FLAG_ACTIVITY_BROUGHT_TO_FRONT just finishes, and onDestroy drops any pending post.
 */
package com.telsanix.health;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.qw.soul.permission.a.b_2;
import com.telsanix.health.common.constant.AppConfig;
import com.telsanix.health.transfer.AppUtils;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.base.BaseHomeActivity;
import com.telsanix.health.common.util.SpUtil;
import com.telsanix.net.toast.ToastUtil;
import com.telsanix.health.ui.activity.HomeActivity;
import com.telsanix.module_user.mvp.ui.activity.TransparentActivity;

/**
 * 加载屏
 */
public final class LoadingActivity extends BaseHomeActivity {

    //启动时间点
    private long startTime;
    /**
     * 欢迎界面的延时时间2s
     */
    private final int SPLASH_DELAY = 2000;

    /**
     * The no-argument Handler binds to the Looper of the thread building the activity, so both
     * navigation Runnables run on that thread.
     */
    private final Handler homeHandler = new Handler();

    /**
     * 未登录时跳转到透明界面 TransparentActivity
     */
    private final void navigateToTransparent() {
        // Only the remaining part of the 2000 ms is waited: if permissions took 500 ms the post
        // waits 1500 ms; after 3000 ms the result is -1000, clamped to 0.
        long delay = SPLASH_DELAY - (System.currentTimeMillis() - startTime);
        if (delay < 0) {
            delay = 0;
        }
        homeHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                TransparentActivity.companion.start(LoadingActivity.this);
                // Finishing after the start keeps this screen out of the back stack.
                LoadingActivity.this.finish();
            }
        }, delay);
    }

    public final void routeAfterPermissions() {
        // 未登录时进入 TransparentActivity，否则进入首页
        if (!AppUtils.isLoggedIn()) {
            LoadingActivity.this.navigateToTransparent();
        } else {
            navigateHome();
        }
    }

    public final void navigateHome() {
        // Uses the same remaining-time computation and clamp to zero as navigateToTransparent.
        long delay = ((long) SPLASH_DELAY) - (System.currentTimeMillis() - this.startTime);
        if (delay < 0) {
            delay = 0;
        }
        homeHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(LoadingActivity.this, HomeActivity.class);
                LoadingActivity.this.startActivity(intent);
                BaseActivity.overrideSlideLeft(LoadingActivity.this);
                LoadingActivity.this.finish();
            }
        }, delay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // 4194304 == Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        if ((intent.getFlags() & 4194304) != 0) {
            // Finishes without setContentView or a permission request, so nothing is posted.
            this.finish();
        } else {
            this.setContentView(R.layout.activity_loading);
            this.startTime = System.currentTimeMillis();

            // When the stored now_version, read with AppConfig.MAX_COUNT as its default, is at
            // most AppConfig.maxVoiceCount, it is overwritten with MAX_COUNT.
            if (SpUtil.getInt2("now_version", AppConfig.MAX_COUNT) <= AppConfig.maxVoiceCount) {
                SpUtil.putInt2("now_version", AppConfig.MAX_COUNT);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A one-element array lets the anonymous callback write to a captured local; only
                // the two callbacks below touch it.
                final boolean[] params = {false};
                com.qw.soul.permission.c_2.a().a(
                        b_2.a(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.READ_PHONE_STATE"}),
                        new com.qw.soul.permission.b.b_2() {
                            @Override
                            public void a(com.qw.soul.permission.a.a_2[] allPermissions) {
                                params[0] = true;
                                if (params[0]) {
                                    routeAfterPermissions();
                                }
                            }

                            @Override
                            public void b(com.qw.soul.permission.a.a_2[] refusedPermissions) {
                                // A refusal shows a toast, then routes onward as a grant does.
                                params[0] = false;
                                ToastUtil.show("您已禁止该权限，需要重新开启");
                                routeAfterPermissions();
                            }
                        });
            } else {
                // Below Android M no runtime request is made, and routing starts at once.
                routeAfterPermissions();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending Runnable on homeHandler, so a destroyed screen never
        // starts the next activity.
        homeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
