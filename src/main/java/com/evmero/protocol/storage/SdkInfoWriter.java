/*
 * Saves device and app facts to the shared preference store for SdkInfoReader to read back. It
 * turns parsed objects such as PwdData, FunctionSupport, SocialMsgData and CustomSettingData into
 * boolean, int and string keys. Each public method maps getters to fixed key names and passes them
 * through saveBoolean, putInt or putString, which skip empty keys and hand the rest to
 * SharedPrefs. Each SupportState value becomes a support flag and, where an open key is given, an
 * open flag. getInstance must have been called with a Context before any save, since every write
 * uses the static appContext.
 */
package com.evmero.protocol.storage;

import android.content.Context;
import android.text.TextUtils;

import com.evmero.protocol.data.DateUtil;
import com.evmero.protocol.model.data.FunctionSupport;
import com.evmero.protocol.model.data.PwdData;
import com.evmero.protocol.model.data.SocialMsgData;
import com.evmero.protocol.setting.CustomSettingData;
import com.evmero.protocol.model.state.SupportState;

public class SdkInfoWriter {
	private static volatile SdkInfoWriter instance;
	private static Context appContext;

	/**
	 * Stores the application context once; contexts passed on later calls are ignored.
	 */
	public static SdkInfoWriter getInstance(Context context) {
		if (instance == null) {
			synchronized (SdkInfoWriter.class) {
				if (instance == null) {
					appContext = context.getApplicationContext();
					instance = new SdkInfoWriter();
				}
			}
		}
		return instance;
	}

	private void saveInt(int value, String key) {
		putInt(value, key);
	}

	/**
	 * Passes an empty open key, which saveBoolean skips, so this path writes only the support
	 * flag.
	 */
	private void saveSupportState(SupportState state, String supportKey) {
		saveSupportOpenState(state, supportKey, "");
	}

	/**
	 * SUPPORT and UNSUPPORT write only the support flag and leave any stored open flag unchanged,
	 * while SUPPORT_CLOSE and SUPPORT_OPEN write both flags. For example, SUPPORT_CLOSE with
	 * is_have_fuction_find_device and is_open_find_device stores true and false.
	 */
	private void saveSupportOpenState(SupportState state, String supportKey, String openKey) {
		// A null state clears both flags, the same result as the default branch.
		if (state == null) {
			saveBoolean(false, supportKey);
			saveBoolean(false, openKey);
			return;
		}
		switch (state) {
			case SUPPORT:
				saveBoolean(true, supportKey);
				break;
			case SUPPORT_CLOSE:
				saveBoolean(true, supportKey);
				saveBoolean(false, openKey);
				break;
			case SUPPORT_OPEN:
				saveBoolean(true, supportKey);
				saveBoolean(true, openKey);
				break;
			case UNSUPPORT:
				saveBoolean(false, supportKey);
				break;
			// Reached by any enum constant other than the four cases above.
			default:
				saveBoolean(false, supportKey);
				saveBoolean(false, openKey);
				break;
		}
	}

	/**
	 * Empty or null keys are dropped without any write, which is what lets saveSupportState pass
	 * an empty open key.
	 */
	private void saveBoolean(boolean value, String key) {
		if (!TextUtils.isEmpty(key)) {
			SharedPrefs.putBoolean3(appContext, key, value);
		}
	}

	/**
	 * Each call commits one key on its own, so a method that saves many keys does not write them
	 * as a single unit.
	 */
	private void putInt(int value, String key) {
		if (!TextUtils.isEmpty(key)) {
			SharedPrefs.putInt3(appContext, key, value);
		}
	}

	private void saveString(String value, String key) {
		putString(value, key);
	}

	/**
	 * Writes false to all five detecting flags. The SdkInfoReader isDetecting getters then return
	 * false until a flag is set again, for example by saveDetectingBp(true).
	 */
	private void clearDetectingStates() {
		saveBoolean(false, "is_detecting_rate");
		saveBoolean(false, "is_detecting_bp");
		saveBoolean(false, "is_detecting_spo2h");
		saveBoolean(false, "is_detecting_ftg");
		saveBoolean(false, "is_detecting_beath");
	}

	/**
	 * A null value goes to SharedPreferences putString, where null removes the key, so a later
	 * getString returns its default.
	 */
	private void putString(String value, String key) {
		if (!TextUtils.isEmpty(key)) {
			SharedPrefs.putString3(appContext, key, value);
		}
	}

	/**
	 * Stores the DateUtil.getToday() string, which SdkInfoReader.getUseDateInfo returns.
	 */
	public void saveUseDateInfo() {
		putString(DateUtil.getToday(), "info_use_dateinfo");
	}

	/**
	 * Heights of zero or below are replaced by 175, the same default SdkInfoReader uses. For
	 * example, saveHeight(-5) stores 175 and saveHeight(180) stores 180.
	 */
	public void saveHeight(int height) {
		if (height <= 0) height = 175;
		putInt(height, "count_person_height");
	}

	/**
	 * Null input writes nothing. The device number is joined with an empty string, so it is stored
	 * in text form, and SdkInfoReader.getDeviceNumber reads it back as a string.
	 */
	public void saveDeviceInfo(PwdData pwdData) {
		if (pwdData == null) {
			return;
		}
		saveString(pwdData.getDeviceTestVersion(), "info_device_version_test");
		saveString(pwdData.getDeviceVersion(), "info_device_version_release");
		saveString(pwdData.getDeviceNumber() + "", "info_device_number");
		saveBoolean(pwdData.isHasDrinkData(), "is_have_drink_data");
		saveSupportOpenState(pwdData.getRaiseWristBright(), "is_night_trun_wrist", "is_open_nightturn_setting");
		saveSupportOpenState(pwdData.getAntiLost(), "is_have_fuction_find_device", "is_open_find_device");
		saveSupportOpenState(pwdData.getWearDetect(), "is_have_fuction_check_wear", "is_open_check_wear");
	}

	/**
	 * Null input writes nothing. Otherwise each SupportState getter sets one support flag only,
	 * and int getters such as getDataDays are stored as counts. The is_have_fuction_calc_step_new
	 * and is_have_fuction_sport_model keys written here are the ones read by SdkInfoReader's
	 * isCalcStepNewSupported and isSportModelSupported.
	 */
	public void saveFunctionSupport(FunctionSupport functionSupport) {
		if (functionSupport == null) {
			return;
		}
		saveSupportState(functionSupport.getBloodPressureDetect(), "is_have_fuction_bp");
		saveSupportState(functionSupport.getDrinkDetect(), "is_have_fuction_drink");
		saveSupportState(functionSupport.getSedentaryReminder(), "is_have_fuction_longseat");
		saveSupportState(functionSupport.getWechatSport(), "is_have_fuction_wechat_sport");
		saveSupportState(functionSupport.getShakePhoto(), "is_have_fuction_camera");
		saveSupportState(functionSupport.getFatigueDetect(), "is_have_fuction_ftg");
		saveSupportState(functionSupport.getBloodOxygenDetect(), "is_have_fuction_spo2h");
		saveSupportState(functionSupport.getSportReminder(), "is_have_fuction_spo2h_adjuster");
		saveSupportState(functionSupport.getApneaReminder(), "is_have_fuction_spo2h_breather_break");
		putInt(functionSupport.getPushTotalLength(), "count_message_post_number");
		saveSupportState(functionSupport.getHeartRateWarning(), "is_have_fuction_heartwaring");
		saveSupportState(functionSupport.getNightWristTurn(), "is_have_fuction_nightturn_setting");
		saveSupportState(functionSupport.getFemaleReminder(), "is_have_fuction_women_setting");
		saveSupportState(functionSupport.getScreenBrightness(), "is_have_fuction_screenlight");
		saveSupportState(functionSupport.getDistanceCalorieAlgorithm(), "is_have_fuction_calc_step_new");
		saveSupportState(functionSupport.getBloodPressureDynamic(), "is_have_fuction_angio_adjuster");
		saveSupportState(functionSupport.getAlarmV2(), "is_have_fuction_multi_alarm");
		saveSupportState(functionSupport.getHeartRateFunction(), "is_have_fuction_rate");
		saveSupportState(functionSupport.getCountdown(), "is_have_fuction_countdown");
		putInt(functionSupport.getDataDays(), "count_data_day");
		putInt(functionSupport.getFirstPartLength(), "count_nickname_post_number");
		saveSupportState(functionSupport.getHidFunction(), "is_have_fuction_hid");
		saveSupportState(functionSupport.getSportModeFunction(), "is_have_fuction_sport_model");
		putInt(functionSupport.getMotionModeDays(), "count_sport_model_day");
		saveSupportState(functionSupport.getScreenStyle(), "is_have_fuction_screen_style");
		putInt(functionSupport.getSleepDays(), "count_screen_style_type");
		putInt(functionSupport.getProtocolVersion(), "count_origin_protocol_version");
		saveSupportState(functionSupport.getBreathRateFunction(), "is_have_fuction_breath");
		saveSupportState(functionSupport.getHrvFunction(), "is_have_fuction_hrv");
		saveSupportState(functionSupport.getScreenOnDuration(), "is_have_fuction_screen_time");
		saveSupportState(functionSupport.getPreciseSleep(), "is_have_fuction_precisionsleep");
		saveSupportState(functionSupport.getEcgFunction(), "is_have_fuction_ecg");
		saveSupportState(functionSupport.getMultiSportMode(), "is_have_fuction_multsportmodel");
	}

	/**
	 * Phone calls and text messages get support flags only, while every other app gets both a
	 * support flag and an open flag. Null input writes nothing.
	 */
	public void saveMessageSupport(SocialMsgData msgData) {
		if (msgData == null) {
			return;
		}
		saveSupportState(msgData.getPhone(), "is_msg_open_phonecall");
		saveSupportState(msgData.getMsg(), "is_msg_open_phonenote");
		saveSupportOpenState(msgData.getWechat(), "is_msg_support_wechat", "is_msg_open_wechat");
		saveSupportOpenState(msgData.getQq(), "is_msg_support_qq", "is_msg_open_qq");
		saveSupportOpenState(msgData.getSina(), "is_msg_support_sina", "is_msg_open_sina");
		saveSupportOpenState(msgData.getFacebook(), "is_msg_support_facebook", "is_msg_open_facebook");
		saveSupportOpenState(msgData.getTwitter(), "is_msg_support_twitter", "is_msg_open_twitter");
		saveSupportOpenState(msgData.getFlickr(), "is_msg_support_flickr", "is_msg_open_flickr");
		saveSupportOpenState(msgData.getLinkedin(), "is_msg_support_linkedin", "is_msg_open_linkedin");
		saveSupportOpenState(msgData.getWhatsapp(), "is_msg_support_whatsapp", "is_msg_open_whatsapp");
		saveSupportOpenState(msgData.getLine(), "is_msg_support_line", "is_msg_open_line");
		saveSupportOpenState(msgData.getInstagram(), "is_msg_support_instagram", "is_msg_open_instagram");
		saveSupportOpenState(msgData.getSnapchat(), "is_msg_support_snapchat", "is_msg_open_snapchat");
		saveSupportOpenState(msgData.getSkype(), "is_msg_support_skype", "is_msg_open_skype");
		saveSupportOpenState(msgData.getGmail(), "is_msg_support_gmail", "is_msg_open_gmail");
		saveSupportOpenState(msgData.getOther(), "is_msg_support_other", "is_msg_open_other");
	}

	/**
	 * isOpenStatus is stored as a plain boolean and getAutoDetectInterval as an int, while
	 * getAntiLostAlert sets only a support flag. Every other setting writes both a support flag
	 * and an open flag.
	 */
	public void saveSettingSupport(CustomSettingData customSettingData) {
		if (customSettingData == null) {
			return;
		}
		saveSupportOpenState(customSettingData.getWearMode(), "is_have_fuction_metricsystem", "is_metricsystem");
		saveBoolean(customSettingData.isOpenStatus(), "is_state_hour_format_24");
		saveSupportOpenState(customSettingData.getAutoHeartRate(), "is_have_fuction_fivemiute_heart", "is_open_fivemiute_heart");
		saveSupportOpenState(customSettingData.getAutoBloodPressure(), "is_have_fuction_fivemiute_bp", "is_open_fiveminute_bp");
		saveSupportOpenState(customSettingData.getExerciseOverload(), "is_have_fuction_sport_over_remain", "is_open_sport_over_remain");
		saveSupportOpenState(customSettingData.getBpHrBroadcast(), "is_have_fuction_voice_bp_heart", "is_open_voice_bp_heart");
		saveSupportOpenState(customSettingData.getFindPhoneUi(), "is_have_fuction_find_phone_ui", "is_open_find_phone_ui");
		saveSupportOpenState(customSettingData.getSedentaryReminder(), "is_have_fuction_seconds_watch", "is_open_seconds_watch");
		saveSupportOpenState(customSettingData.getCameraControl(), "is_have_fuction_spoh2_low_remain", "is_open_spoh2_low_remain");
		saveSupportState(customSettingData.getAntiLostAlert(), "is_have_fuction_skin");
		saveInt(customSettingData.getAutoDetectInterval(), "count_skin_level");
		saveSupportOpenState(customSettingData.getWristWakeScreen(), "is_have_fuction_auto_hrv", "is_open_auto_hrv");
		saveSupportOpenState(customSettingData.getAutoAnswerCall(), "is_have_fuction_autoincall", "is_open_autoincall");
		saveSupportOpenState(customSettingData.getWeatherPush(), "is_have_fuction_disconnect_remind", "is_open_disconnect_remind");
		saveSupportOpenState(customSettingData.getBatterySaver(), "is_have_fuction_sos", "is_open_sos");
		saveSupportOpenState(customSettingData.getDndMode(), "is_have_fuction_ppg", "is_open_ppg");
		saveSupportOpenState(customSettingData.getMusicControl(), "is_have_fuction_music_control", "is_open_music_control");
	}

	public void saveUpdateUseSdkInfo(String updstr) {
		putString(updstr, "info_updateuse_sdkinfo");
	}

	/**
	 * The key has vercode as a suffix, so each version code has its own entry.
	 * SdkInfoReader.getUpdateDateInfo must be given the same vercode to read it.
	 */
	public void saveUpdateDateInfo(String vercode, String updstr) {
		putString(updstr, "info_update_dateinfo_" + vercode);
	}

	public void saveAppInfo(String packagename, String appname, String versionname) {
		saveString(packagename, "info_app_package_name");
		saveString(appname, "info_app_name");
		saveString(versionname, "info_app_version");
	}

	public void saveDeviceBasicInfo(String deviceMac, String deviceName, boolean isOad) {
		saveBoolean(isOad, "is_oad_model");
		putString(deviceMac, "info_device_mac");
		putString(deviceName, "info_device_name");
	}

	public void saveDetectingBp(boolean isDetecting) {
		saveBoolean(isDetecting, "is_detecting_bp");
	}

	public void resetDetectingStates() {
		clearDetectingStates();
	}

	public void saveSdkProtocolVersion(String protocolVersion) {
		saveString(protocolVersion, "info_sdk_protocol_version");
	}

	public void savePhoneInfo(String model, String system, String apiLevel) {
		saveString(model, "info_phone_model");
		saveString(system, "info_phone_version");
		saveString(apiLevel, "info_phone_google_api_level");
	}

	public void saveDevicePwd(String devicePwd) {
		putString(devicePwd, "info_device_pwd");
	}

}
