/*
 * Shows short messages from any thread. init must run first to store an application Context, or
 * createToast throws IllegalStateException. show passes LENGTH_SHORT to showFor, showFor passes
 * bottom gravity to showAt, and showAt either calls showNow directly on the main thread or posts
 * it to the main looper. showNow builds a fresh Toast for every call.
 */
package com.telsanix.net.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast封装类
 */
public class ToastUtil {
    /**
     * Bound to the main looper when the class loads, so posts from background threads run on the
     * UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced with a new Toast on every showNow call.
     */
    private static Toast toast;
    private static Context context;
    private static Object lock;

    private static Toast createToast() {
        if(null==context) {
            throw new IllegalStateException("Please invoke init method first.");
        }

        // Starts with empty text that showNow replaces before the toast is shown.
        return Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * 初始化Context，否则无法显示Toast
     *
     * @param context the current context
     */
    public static void init(Context context) {
        if(null==context) {
            throw new IllegalArgumentException("context cannot be null.");
        }
        // Keeps only the application context, so a passed Activity is not retained by this static
        // field.
        ToastUtil.context = context.getApplicationContext();
    }

    /**
     * 显示Toast，底部显示，显示时长是LENGTH_SHORT
     *
     * @param text to display
     */
    public static void show(final String text) {
        showFor(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast，底部显示
     *
     * @param text      自定义提示文本
     * @param duration  自定义显示时长
     */
    public static void showFor(final String text, final int duration) {
        // Integer.MAX_VALUE is a marker that tells showNow to keep the toast's default y offset.
        showAt(text, duration, Gravity.BOTTOM, 0, Integer.MAX_VALUE);
    }

    public static void showAt(final String text, final int duration, final int gravity, final int xOffset, final int yOffset) {
        // Null or empty text returns silently without showing anything.
        if(TextUtils.isEmpty(text)) {
            return;
        }

        if(Looper.getMainLooper()==Looper.myLooper()) {
            showNow(text, duration, gravity, xOffset, yOffset);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text, duration, gravity, xOffset, yOffset);
                }
            });
        }
    }

    private static void showNow(String text, int duration, int gravity, int xOffset, int yOffset) {
        toast = createToast();
        // If yOffset is Integer.MAX_VALUE, the default from toast.getYOffset() is kept; otherwise
        // a value such as 200 is used as given.
        toast.setGravity(gravity, xOffset, yOffset==Integer.MAX_VALUE ? toast.getYOffset() : yOffset);
        toast.setText(text);
        toast.setDuration(duration);
        toast.show();
    }
}
