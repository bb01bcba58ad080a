package com.evmero.protocol.model.state;

/**
 * Puts open/close, setting and read outcomes in one type, nine constants in all.
 */
public enum SwitchResult {
    OPEN_SUCCESS,//开启成功；
    OPEN_FAIL,//开启失败；
    CLOSE_SUCCESS,//关闭成功；
    CLOSE_FAIL,//关闭失败；
    SETTING_SUCCESS,//设置成功；
    SETTING_FAIL,//设置失败；
    READ_SUCCESS,//读取成功；
    READ_FAIL,//读取失败;
    UNKONW,//未知
}
