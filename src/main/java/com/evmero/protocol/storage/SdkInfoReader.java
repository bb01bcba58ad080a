/*
 * Reads values from the shared preference store through SharedPrefs, using the key names and
 * defaults that SdkInfoWriter writes, such as count_person_height with 175. getInstance must run
 * once with a Context before any getter is used, since every getter reads through the static
 * appContext that getInstance sets.
 */
package com.evmero.protocol.storage;

import android.content.Context;

public class SdkInfoReader {
	private static int STATE_ONE = 1;
	private static int STATE_TWO = 2;
	private static int unusedCounter;

	private static volatile SdkInfoReader instance;
	private static Context appContext;

	/**
	 * Returns -2 instead of the default when the read throws, for example when the key holds a
	 * value of another type. A stored -2 therefore looks the same as a failed read.
	 */
	private int getIntValue(String key, int deValue) {
		int value;
		try {
			value = SharedPrefs.getInt(appContext, key, deValue);
		} catch (Exception e) {
			System.out.println("sp int->" + key);
			e.printStackTrace();
			value = -2;
		}
		return value;
	}

	/**
	 * Uses double-checked locking on a volatile field and keeps the application context. The
	 * context passed to any later call is ignored.
	 */
	public static SdkInfoReader getInstance(Context context) {
		if (instance == null) {
			synchronized (SdkInfoReader.class) {
				if (instance == null) {
					appContext = context.getApplicationContext();
					instance = new SdkInfoReader();
				}
			}
		}
		return instance;
	}

	/**
	 * Falls back to none-null, not to deValue, when the read throws.
	 */
	private String getStringValue(String key, String deValue) {
		String value;
		try {
			value = SharedPrefs.getString(appContext, key, deValue);
		} catch (Exception e) {
			System.out.println("sp string->" + key);
			e.printStackTrace();
			value = "none-null";
		}
		return value;
	}

	private boolean getBooleanValue(String key, boolean defaultValue) {
		boolean value;
		try {
			value = SharedPrefs.getBoolean(appContext, key, defaultValue);
		} catch (Exception e) {
			System.out.println("sp boolean->" + key);
			e.printStackTrace();
			value = false;
		}
		return value;
	}

	public String getUseDateInfo() {
		return getStringValue("info_use_dateinfo", "");
	}

	public String getUpdateDateInfo(String vercode) {
		return getStringValue("info_update_dateinfo_" + vercode, "");
	}

	public String getDeviceNumber() {
		return getStringValue("info_device_number", "");
	}

	public int getPersonHeight() {
		return getIntValue("count_person_height", 175);
	}

	public boolean isCalcStepNewSupported() {
		return getBooleanValue("is_have_fuction_calc_step_new", false);
	}

	public boolean isSportModelSupported() {
		return getBooleanValue("is_have_fuction_sport_model", false);
	}

	public boolean isDetectingRate() {
		return getBooleanValue("is_detecting_rate", false);
	}

	public boolean isDetectingBp() {
		return getBooleanValue("is_detecting_bp", false);
	}

	public boolean isDetectingSpo2h() {
		return getBooleanValue("is_detecting_spo2h", false);
	}

	public boolean isDetectingFtg() {
		return getBooleanValue("is_detecting_ftg", false);
	}
}
