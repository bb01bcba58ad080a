package com.evmero.protocol.model.state;

/**
 * valueOf("UNKNOW") matches this enum's last constant; other enums here use UNKONW.
 */
public enum  DeviceBusyState {
    DEVICE_FREE,//设备空闲
    DEVICE_BUSY,//设备繁忙
    DEVICE_HAD_START_BEFORE,
    UNKNOW,//未知
}
