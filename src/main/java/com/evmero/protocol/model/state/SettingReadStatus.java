package com.evmero.protocol.model.state;

/**
 * Reordering these constants changes their ordinal() values and compareTo order.
 */
public enum SettingReadStatus {
    SETTING_SUCCESS,//设置成功；
    SETTING_FAIL,//设置失败；
    READ_SUCCESS,//读取成功；
    READ_FAIL,//读取失败;
    UNKONW,//未知
}
