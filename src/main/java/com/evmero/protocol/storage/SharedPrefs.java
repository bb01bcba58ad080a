/*
 * Wraps one SharedPreferences file, named by SP_FILE_NAME, behind static getters and putters. Each
 * method opens the file from the given context on first use and then reuses that cached instance,
 * so the context passed to later calls is not used.
 */
package com.evmero.protocol.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences.
 */
public class SharedPrefs {
	/**
	 * Public and not final, so a change takes effect only if it happens before the first call
	 * caches the store.
	 */
	public static String SP_FILE_NAME = "vpsdk";
	private static SharedPreferences sharedPreferences;

	//int
	public static int getInt(Context context, String key, int values) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		}

		// SharedPreferences getInt throws ClassCastException when the key holds another type, and
		// SdkInfoReader catches that.
		return sharedPreferences.getInt(key, values);
	}

	public static void putString3(Context context, String key, String value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		}

		// commit() writes to disk synchronously on the calling thread, and its boolean result is
		// discarded, so a failed write goes unreported.
		sharedPreferences.edit().putString(key, value).commit();
	}

	public static void putBoolean3(Context context, String key, boolean value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		}

		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key, String values) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		}
		return sharedPreferences.getString(key, values);
	}

	public static void putInt3(Context context, String key, int value) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		}

		sharedPreferences.edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
		}

		return sharedPreferences.getBoolean(key, defaultValue);
	}
}
