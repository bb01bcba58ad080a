/*
 * Launch screen that asks for camera, microphone and storage permissions on Android M and above.
 * Whether they are granted or refused, it schedules a one-shot Timer that opens the login screen
 * when AppUtils reports no login and HomeActivity otherwise. The delay tops the time since
 * onCreate up to SPLASH_DELAY. onDestroy cancels the timer, and a launch with
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once. The screen also stores the analytics channel in
 * Hawk under "channel".
 */
package com.telsanix.health;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.orhanobut.hawk.Hawk;
import com.qw.soul.permission.a.b_2;
import com.qw.soul.permission.c_2;
import com.telsanix.health.common.constant.AppConfig;
import com.telsanix.health.transfer.AppUtils;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.base.BaseHomeActivity;
import com.telsanix.health.common.util.SpUtil;
import com.telsanix.health.ui.activity.HomeActivity;
import com.telsanix.module_user.mvp.ui.activity.LoginActivityNew;
import com.umeng.analytics.AnalyticsConfig;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 加载屏
 */
public class SplashActivity extends BaseHomeActivity {

    private Timer timer;
    private TimerTask timerTask;
    private long startTime = 0;

    /**
     * 欢迎界面的延时时间2s
     */
    private final int SPLASH_DELAY = 2 * 1000;

    private void scheduleNextScreen() {
        // Cancelling first leaves at most one pending task if this method is called more than
        // once.
        cancelTimer();
        // Computes the remaining wait of the 2000 ms: 800 ms already spent gives 1200 ms; 2500 ms
        // spent gives -500, clamped to 0.
        long delay = SPLASH_DELAY - (System.currentTimeMillis() - startTime);
        if (delay < 0) delay = 0;
        // A fresh Timer is created each time, since a cancelled java.util.Timer cannot schedule
        // new tasks.
        timer = new Timer();
        timerTask = new SplashTimerTask();
        timer.schedule(timerTask, delay);
    }

    private void cancelTimer() {
        if (timer != null) timer.cancel();
        if (timerTask != null) timerTask.cancel();
    }

    private void goToHome() {
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        BaseActivity.overrideSlideLeft(this);
        SplashActivity.this.finish();
    }

    private void goToLogin() {
        startActivity(new Intent(SplashActivity.this, LoginActivityNew.class));
        BaseActivity.overrideSlideLeft(this);
        SplashActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int flags = getIntent().getFlags();
        // Only the FLAG_ACTIVITY_BROUGHT_TO_FRONT bit of the launch Intent decides this.
        boolean isHomeActivity = (flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0;
        if (isHomeActivity) {
            finish();
            return;
        }
        setContentView(R.layout.activity_loading);
        startTime = System.currentTimeMillis();

        if (SpUtil.getInt2("now_version", AppConfig.MAX_COUNT) <= AppConfig.maxVoiceCount) {
            SpUtil.putInt2("now_version", AppConfig.MAX_COUNT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            c_2.a().a(
                    b_2.a(new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }),
                    new com.qw.soul.permission.b.b_2() {
                        @Override
                        public void a(com.qw.soul.permission.a.a_2[] allPermissions) {
                            scheduleNextScreen();
                        }

                        @Override
                        public void b(com.qw.soul.permission.a.a_2[] refusedPermissions) {
                            scheduleNextScreen();
                        }
                    });
        } else {
            scheduleNextScreen();
        }
        Hawk.put("channel", AnalyticsConfig.getChannel(SplashActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending task so the next screen is not opened after this one is destroyed.
        cancelTimer();
    }

    /**
     * run executes on the Timer's own background thread, not the main thread, and calls
     * startActivity and finish from there.
     */
    class SplashTimerTask extends TimerTask {
        @Override
        public void run() {
            if (!AppUtils.isLoggedIn()) {
                goToLogin();
            } else {
                goToHome();
            }
        }
    }

}
