package com.evmero.protocol.model.state;

/**
 * A single FAIL covers both setting and read failures, unlike SettingReadState.
 */
public enum SettingReadFlag {
    FAIL,//失败；
    SETTING_SUCCESS,//设置成功；
    READ_SUCCESS,//读取成功；
    UNKONW,//未知
}
