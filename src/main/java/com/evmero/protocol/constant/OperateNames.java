/*
 * Turns a received GATT value into an operation name and tells whether that name is in a fixed
 * list. getOperateDescription first filters by characteristic UUID and handles a first byte of -95
 * (0xA1) by its fourth byte. For any other first byte it looks the byte up in operateNameMap, and
 * isListedOperate then tests the resulting name against operateList. The map is built when the
 * class loads, while the list is built on the first isListedOperate call and reused after that.
 */
package com.evmero.protocol.constant;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * ble comunicate operate states.
 */
public class OperateNames extends GattConstants {

	/**
	 * Keyed by the first byte of a frame. The hex and negative literals below give matching keys,
	 * since (byte) 0xac and -84 are one byte value.
	 */
	static Map<Byte, String> operateNameMap = buildOperateNameMap();
	/**
	 * Stays null until isListedOperate first needs it.
	 */
	static List<String> operateList;
	private static final String TAG = "b";

	/**
	 * Returns unkonw action for a byte with no entry, because the lookup yields null and
	 * TextUtils.isEmpty is true for null.
	 */
	private static String getOperateName(byte operate) {
		String name = operateNameMap.get(operate);
		if (TextUtils.isEmpty(name)) {
			return "unkonw action";
		} else {
			return name;
		}
	}

	/**
	 * Returns an empty string for any other characteristic, including the write characteristics
	 * and CHAR_INDICATE_F002_3. It also returns an empty string for an 0xA1 frame whose fourth
	 * byte is not 0, 1, 2, 3 or 6. datas must hold at least one byte, because datas[0] is read
	 * before any length check.
	 */
	public static String getOperateDescription(UUID charactericuuid, byte[] datas) {
		String operateState = "";
		if (charactericuuid.equals(CHAR_NOTIFY_F008_2) || charactericuuid.equals(CHAR_INDICATE_F008_3)
				|| charactericuuid.equals(CHAR_NOTIFY_F002_2)) {
			// 0xA1 是密码相关的返回, 由第 4 个字节区分确认和修改
			if (datas[0] == -95) {
				// The fourth byte is read only after this check, so an 0xA1 frame shorter than
				// four bytes gives an empty string.
				if (datas.length<4){
					return "";
				}else if ((datas[3] == 0 || datas[3] == 1 || datas[3] == 6)) {
					return "pwd_comfirm_oprate";
				} else if ((datas[3] == 2 || datas[3] == 3)) {
					return "pwd_modify_oprate";
				}
			} else {
				// For example, a notify frame starting with -96 gives read_battery_oprate, and one
				// starting with a byte that is not in the map gives unkonw action.
				operateState = getOperateName(datas[0]);
				return operateState;
			}

		}
		return operateState;
	}

	private static Map<Byte, String> buildOperateNameMap() {
		Map<Byte, String> map = new HashMap<Byte, String>();
		map.put((byte) 0xe0, "read_battery_sleep");
		map.put((byte) 0xd1, "read_battery_original");
		map.put((byte) 0xe1, "long_seat_oprate");
		map.put((byte) -85, "alarm_oprate");
		map.put((byte) -86, "night_turn_opeate");
		map.put((byte) -96, "read_battery_oprate");
		map.put((byte) -111, "bp_model_setting_oprate");
		map.put((byte) -63, "pnone_message");
		map.put((byte) -89, "device_function");
		map.put((byte) -92, "device_number");
		map.put((byte) -48, "heart_read_oprate");
		map.put((byte) -88, "read_current_sport_oprate");
		map.put((byte) -40, "read_current_sport_sportmodel_oprate");
		map.put((byte) -112, "bp_oprate");
		map.put((byte) -93, "person_info_oprate");
		map.put((byte) -41, "drink_oprate");
		map.put((byte) -62, "send_content_to_watch_oprate");
		map.put((byte) -83, "device_msg_oprate");
		map.put((byte) -82, "find_watch_by_phon_oprate");
		map.put((byte) -81, "disconnect_watch_oprate");
		map.put((byte) -30, "check_wear_oprate");
		map.put((byte) -94, "oad_cmd_oprate");
		map.put((byte) -72, "custom_setting_oprate");
		map.put((byte) -74, "take_photo_oprate");
		map.put((byte) -75, "find_phone_by_watch_operate");
		map.put((byte) -12, "change_watch_language_oprate");
		map.put((byte) -128, "spo2h_read_oprate");
		map.put((byte) -126, "breath_read_oprate");
		map.put((byte) -127, "fatigue_read_oprate");
		map.put((byte) 0x85, "women_mense_setting_oprate");
		map.put((byte) 0xb2, "count_down_oprate");
		map.put((byte) 0xb9, "multi_alarm_oprate");

		map.put((byte) 0xac, "heart_waring_oprate");
		map.put((byte) 0xb1, "screen_ligth_oprate");
		map.put((byte) 0xb4, "screen_ligth_time_oprate");
		map.put((byte) 0xc7, "screen_style_oprate");

		map.put((byte) 0xd4, "sport_model_origin_oprate");
		map.put((byte) 0xd2, "read_battery_spo2h_original");
		map.put((byte) 0xd5, "sport_model_openclose_oprate");
		map.put((byte) 0xd3, "sport_model_crc_oprate");

		map.put((byte) 0xb3, "all_setting_oprate");
		map.put((byte) 0xd9, "hrv_origan_oprate");
		map.put((byte) 0xb7, "sos_oprate");
		map.put((byte) 0x86, "spo2h_breath_break_remind_oprate");

		map.put((byte) 0xba, "knock_notify_oprate");

		map.put((byte)0xf1,"head_gsensor");

		map.put((byte) 0x93, "ecg_data_app_detect_oprate");
		map.put((byte) 0x96, "ecg_data_get_id_oprate");
		map.put((byte) 0x97, "ecg_data_use_id_oprate");

		map.put((byte) 0xdf, "origal_df_oprate");
		map.put((byte) 0x01, "auto_callback_oprate");

		return map;
	}

	/**
	 * Compares by string equality, so the argument must match the exact spelling used here, such
	 * as night_turn_opeate. unkonw action and an empty string are not in the list and give false.
	 */
	public static boolean isListedOperate(String operate) {
		if (operateList == null)
			operateList = buildOperateList();
		return operateList.contains(operate);
	}

	/**
	 * Holds the two password names produced by getOperateDescription plus a subset of the map's
	 * names. Map names left out, such as read_battery_sleep or oad_cmd_oprate, make
	 * isListedOperate return false.
	 */
	private static List<String> buildOperateList() {
		List<String> list = new ArrayList<String>();
		list.add("pwd_comfirm_oprate");
		list.add("pwd_modify_oprate");
		list.add("device_function");
		list.add("device_msg_oprate");
		list.add("heart_read_oprate");
		list.add("bp_oprate");
		list.add("bp_model_setting_oprate");
		list.add("read_current_sport_oprate");
		list.add("read_battery_oprate");
		list.add("take_photo_oprate");
		list.add("alarm_oprate");
		list.add("breath_read_oprate");
		list.add("person_info_oprate");
		list.add("long_seat_oprate");
		list.add("change_watch_language_oprate");
		list.add("night_turn_opeate");
		list.add("custom_setting_oprate");
		list.add("find_watch_by_phon_oprate");
		list.add("heart_waring_oprate");
		list.add("spo2h_read_oprate");
		list.add("fatigue_read_oprate");
		list.add("drink_oprate");
		list.add("find_phone_by_watch_operate");
		list.add("device_msg_oprate");
		list.add("women_mense_setting_oprate");
		list.add("count_down_oprate");
		list.add("screen_ligth_oprate");
		list.add("screen_ligth_time_oprate");
		list.add("screen_style_oprate");
		list.add("check_wear_oprate");
		list.add("read_current_sport_sportmodel_oprate");
		list.add("sport_model_openclose_oprate");
		list.add("pnone_message");
		list.add("all_setting_oprate");
		list.add("sos_oprate");
		list.add("spo2h_breath_break_remind_oprate");
		list.add("knock_notify_oprate");
		list.add("head_gsensor");
		return list;
	}

}
