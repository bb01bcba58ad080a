package com.evmero.protocol.model.state;

/**
 * There are several READ_SUCCESS variants; a check for plain READ_SUCCESS misses the others.
 */
public enum ClearReadState {
    SETTING_SUCCESS,//设置成功
    SETTING_FAIL,//下发设置命令失败
    CLEAR_SUCCESS,//清除成功
    CLEAR_FAIL,//清除失败
    READ_SUCCESS,//读取成功;
    READ_FAIL,//读取失败;
    READ_SUCCESS_NULL,//读取数据成功，但是为空数据
    READ_SUCCESS_SAVE,
    READ_SUCCESS_SAME_CRC,
    ALARM_FULL,
    UNKONW,//未知
}
