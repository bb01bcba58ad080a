package com.telsanix.health.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telsanix.health.common.base.CommonApplication;

/**
 * Static wrapper over SharedPreferences in private mode. Writes use commit(), which is synchronous
 * and blocks the calling thread until the data is on disk.
 */
public class SpUtil {
    /**
     * Read once when the class loads, so CommonApplication.getInstance() must already return a
     * context when SpUtil is first touched.
     */
    private static Context context = CommonApplication.getInstance();
    private static int flag = 0;

    public static int getInt2(String str, int i) {
        return context.getSharedPreferences(PrefsName.NAME, 0).getInt(str, i);
    }

    public static long getLong2(String str, long j) {
        return context.getSharedPreferences(PrefsName.NAME, 0).getLong(str, j);
    }

    public static String getString2(String str, String str2) {
        return context.getSharedPreferences(PrefsName.NAME, 0).getString(str, str2);
    }

    public static void putBoolean2(String str, boolean z) {
        context.getSharedPreferences(PrefsName.NAME, 0).edit().putBoolean(str, z).commit();
    }

    public static void putInt2(String str, int i) {
        context.getSharedPreferences(PrefsName.NAME, 0).edit().putInt(str, i).commit();
    }

    public static void putLong2(String str, long j) {
        context.getSharedPreferences(PrefsName.NAME, 0).edit().putLong(str, j).commit();
    }

    public static void putString2(String str, String str2) {
        SharedPreferences.Editor edit;
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsName.NAME, 0);
        // Null or empty values are stored as "", so getString2 returns "" for such a key rather
        // than its default.
        if (StringUtils.isNotEmpty((Object) str2)) {
            edit = sharedPreferences.edit().putString(str, str2);
        } else {
            edit = sharedPreferences.edit().putString(str, "");
        }
        edit.commit();
    }
}
