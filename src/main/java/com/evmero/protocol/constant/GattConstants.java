/*
 * Holds the UUIDs the protocol layer matches against GATT descriptors, characteristics and
 * services, together with fixed command frames kept as byte arrays. The two descriptor UUIDs use
 * the Bluetooth base UUID, with a 16-bit id filled into the first group. OperateNames extends this
 * class so it can compare incoming characteristic UUIDs with the F008 and F002 constants without
 * qualifying them. The first byte of each frame here is the same value OperateNames uses as a key
 * for its operation names.
 */
package com.evmero.protocol.constant;

import java.util.UUID;

/**
 * GATT descriptor, 服务和特征值 UUID 常量定义.
 */
public class GattConstants {
	// 描述
	public static final UUID
			DESCRIPTOR_USER_DESC = UUID.fromString("00002901-0000-1000-8000-00805f9b34fb"), // 用户描述符
			DESCRIPTOR_CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"); // 通知启用描述符
	// 特征值
	public final static UUID
			CHAR_WRITE_F008_1 = UUID.fromString("F0080001-0451-4000-B000-000000000000"),
			CHAR_NOTIFY_F008_2 = UUID.fromString("F0080002-0451-4000-B000-000000000000"),
			CHAR_INDICATE_F008_3 = UUID.fromString("F0080003-0451-4000-B000-000000000000"),
			CHAR_WRITE_F002_1 = UUID.fromString("F0020001-0451-4000-B000-000000000000"),
			CHAR_NOTIFY_F002_2 = UUID.fromString("F0020002-0451-4000-B000-000000000000"),
			CHAR_INDICATE_F002_3 = UUID.fromString("F0020003-0451-4000-B000-000000000000");

	// SERVICE_UUID 服务UUID
	public static final UUID
			SERVICE_1530 = UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123");
	// 主服务, F008 特征值所在的服务
	public static final UUID SERVICE_F008 = UUID.fromString("F0080000-0451-4000-B000-000000000000");

	/**
	 * Every frame starts with a command byte written as a signed Java byte, and that byte is what
	 * OperateNames looks up. For example, BATTERY_READ starts with -96, which maps to
	 * read_battery_oprate, and ALARM_CMD_1 starts with -85, the key for alarm_oprate. The arrays
	 * are public and mutable, so writing into one changes it for every user. CMD_LANGUAGE_READ is
	 * the same array object as LANGUAGE_CMD_0, not a copy, so the two always hold identical bytes.
	 */
	public static final byte[] // 长坐不动
			LONG_SEAT_CMD = new byte[]{-31, 0, 0, 0, 0, 0, 2},
	// 闹钟
	ALARM_CMD_1 = new byte[]{-85, (byte) 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 1},
	ALARM_CMD_6 = new byte[]{-85, (byte) 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 6},
	// 扶腕亮屏
	NIGHT_TURN_SET_ON = new byte[]{-86, (byte) 1, (byte) 8, (byte) 0, (byte) 22, (byte) 0},
	NIGHT_TURN_SET_OFF = new byte[]{-86, (byte) 0, (byte) 8, (byte) 0, (byte) 22, (byte) 0},
	NIGHT_TURN_QUERY = new byte[]{-86, (byte) 2, (byte) 0, (byte) 0, (byte) 1, (byte) 1},

	// 电量
	BATTERY_READ = new byte[]{-96, 0},

	// 血压配置参数
	BP_MODEL_SETTING = new byte[]{-111, 2, 0, 0},
	PHONE_MESSAGE_1 = new byte[]{-63, 1, 1, 1},
	PHONE_MESSAGE_2 = new byte[]{-63, 1, 6, 0},
	PHONE_MESSAGE_3 = new byte[]{-63, 0, 0, 0},
	DEVICE_MSG_CMD = new byte[]{-83, 2},

	OAD_CMD = new byte[]{-94, (byte) 0, 0, (byte) 1},

	HEART_READ_ON = new byte[]{-48, 1},
	HEART_READ_OFF = new byte[]{-48, 0},

	// 运动信息
	SPORT_READ_CURRENT = new byte[]{-88, 0},
	SPORT_READ_CURRENT_4 = new byte[]{-88, 4},
	SPORT_MODEL_READ = new byte[]{-40, 0},

	// 血压测量指令
	BP_OPERATE_1_0_0 =  new byte[]{-112,1,0},
	BP_OPERATE_1_1 =  new byte[]{-112,1,1},
	BP_OPERATE_0_0 =  new byte[]{-112,0,0},
	BP_OPERATE_0_1 =  new byte[]{-112,0,1},

	DRINK_CMD = new byte[]{-41},
	FIND_WATCH_2 = new byte[]{-82, 2},
	FIND_WATCH_1 = new byte[]{-82, 1},
	FIND_WATCH_0 = new byte[]{-82, 0},

	DISCONNECT_CMD = new byte[]{-81, 0},

	CHECK_WEAR_2 = new byte[]{-30, 2},
	CHECK_WEAR_1 = new byte[]{-30, 1},
	CHECK_WEAR_0 = new byte[]{-30, 0},

	// 拍照
	PHOTO_CMD_1 = new byte[]{-74, 1},
	PHOTO_CMD_0 = new byte[]{-74, 0},

	// 自定义 设置
	CUSTOM_SETTING_CMD = new byte[]{-72, 2},

	// 心率设置
	HEART_WARING_CMD = new byte[]{-84, (byte) 0, (byte) 0, (byte) 2},

	// 语言设置
	LANGUAGE_CMD_0 = new byte[]{-12, 0, 0, 0, 0},
	LANGUAGE_CMD_1 = new byte[]{-12, 0, 0, 0, 1},
	// 读取: 不带语言的帧
	CMD_LANGUAGE_READ = LANGUAGE_CMD_0,

	// 血氧监测参数
	SPO2H_READ_1 = new byte[]{-128, (byte) 1, 2},
	SPO2H_READ_2 = new byte[]{-128, (byte) 2, 2},

	BREATH_READ_1 = new byte[]{-126, 1},
	BREATH_READ_2 = new byte[]{-126, 2},

	// 信息疲劳度监测参数
	FATIGUE_READ_1 = new byte[]{-127, (byte) 1},
	FATIGUE_READ_2 = new byte[]{-127, (byte) 2},

	// 头部
	HEAD_GSENSOR_1 = new byte[]{-15, 32},
	HEAD_GSENSOR_0 = new byte[]{-15, 0};

}
