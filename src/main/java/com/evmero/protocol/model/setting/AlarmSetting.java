package com.evmero.protocol.model.setting;

/**
 * 第一代闹钟的一条设置
 */
public class AlarmSetting {
}
