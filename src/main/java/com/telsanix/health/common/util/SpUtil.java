/*
 * Static getters and setters over one private SharedPreferences file named by PrefsName.NAME,
 * bound to the application context when the class loads. Every write uses commit, so the write
 * finishes before the method returns.
 */
package com.telsanix.health.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telsanix.health.common.base.CommonApplication;

public class SpUtil {
    /**
     * The context is read once, when the class loads, so CommonApplication must already have its
     * instance by the first call.
     */
    private static Context context = CommonApplication.getInstance();
    private static int flag = 0;

    public static int getInt2(String key, int defValue) {
        return context.getSharedPreferences(PrefsName.NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return context.getSharedPreferences(PrefsName.NAME, Context.MODE_PRIVATE).getLong(key, defValue);
    }

    public static String getString2(String key, String defValue) {
        return context.getSharedPreferences(PrefsName.NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        context.getSharedPreferences(PrefsName.NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static void putInt2(String key, int value) {
        context.getSharedPreferences(PrefsName.NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void putLong2(String key, long value) {
        context.getSharedPreferences(PrefsName.NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public static void putString2(String key, String value) {
        SharedPreferences.Editor edit;
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsName.NAME, Context.MODE_PRIVATE);
        // Values that StringUtils reports as empty are stored as "", so a later read returns ""
        // rather than the default.
        if (StringUtils.isNotEmpty(value)) {
            edit = sharedPreferences.edit().putString(key, value);
        } else {
            edit = sharedPreferences.edit().putString(key, "");
        }
        edit.commit();
    }
}
