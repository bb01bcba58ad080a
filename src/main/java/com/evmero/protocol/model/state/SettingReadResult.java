package com.evmero.protocol.model.state;

/**
 * Same five outcomes as SettingReadState, but a distinct type; values do not convert implicitly.
 */
public enum SettingReadResult {
    SETTING_SUCCESS,//设置成功；
    SETTING_FAIL,//设置失败；
    READ_SUCCESS,//读取成功；
    READ_FAIL,//读取失败;
    UNKONW,//未知
}
