/*
 * Base for app activities that styles the status bar, registers the activity with the app's
 * activity list and the RxBus event bus, reports pause and resume to the analytics agent, and
 * binds ButterKnife views. Font scaling is pinned to 1 by overriding getResources, so the system
 * font-size setting does not resize text. Order matters: a subclass must set immersiveStatusBar
 * before super.onCreate reaches this class, views are bound only through setContentView(int), and
 * onDestroy undoes the bus registration, the binding and the activity-list entry.
 */
package com.telsanix.health.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.telsanix.health.common.R;
import com.telsanix.health.common.util.AppManager;
import com.telsanix.health.common.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有业务Activity的基类，不显示topbar
 */
public abstract class BaseHomeActivity extends AppCompatActivity {

    /**
     * Read once in onCreate. True selects the immersive layout, and false selects a translucent
     * status bar with dark icons or a tinted fallback.
     */
    public boolean immersiveStatusBar;
    private Unbinder unbinder;

    /**
     * This method and overrideSlideLeft print and swallow any exception from the transition call,
     * while overrideVerticalTransition swallows it silently.
     */
    public static void overrideSlideRight(Activity activity) {
        try {
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void overrideSlideLeft(Activity activity) {
        try {
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void overrideVerticalTransition(Activity activity) {
        try {
            activity.overridePendingTransition(R.anim.anim_transation_top, R.anim.anim_transation_bottom);
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing below API 19. On API 21 and above, content is laid out behind a transparent
     * status bar. On API 19 and 20, the translucent-status flag is OR-ed into the existing window
     * flags so the other flags are kept.
     */
    private void applyImmersiveStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 5.0 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                // 4.4 到 5.0
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
                window.setAttributes(localLayoutParams);
            }
        }
    }

    protected void hideKeyboard() {
        // Skipped when the soft input state is already hidden or nothing has focus, because the
        // window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // With any font scale other than 1, for example 1.3, the scale is reset to 1, resources
        // come from a context built with that configuration, and scaledDensity becomes density ×
        // 1, so at density 3 it is 3.
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = (float) 1; //设置默认值
            Context context = createConfigurationContext(configuration);
            resources = context.getResources();
            dm.scaledDensity = dm.density * configuration.fontScale;
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        // Re-runs the pinning in getResources when the new configuration carries a non-default
        // font scale, and the returned Resources is discarded.
        if(newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (immersiveStatusBar) {
            applyImmersiveStatusBar(this);
        } else {
            StatusBarUtil.setTranslucent(this, true);
            StatusBarUtil.setTransparentStatusBar(this);
            // When dark status-bar icons cannot be applied, the bar is tinted with the
            // semi-transparent black 0x55000000 so light content stays readable.
            if (!StatusBarUtil.setDarkMode(this, true)) {
                StatusBarUtil.setColor(this, 0x55000000);
            }
        }
        AppManager.getInstance().addActivity(this);
        // Paired with the unregister in onDestroy, so each created activity stays registered until
        // it is destroyed.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // unbinder stays null when setContentView(int) was never called, for example when a
        // subclass sets content by View.
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this layout-id overload binds ButterKnife, and it does so after the views exist.
        unbinder = ButterKnife.bind(this);
    }
}
