package com.evmero.protocol.model.state;

/**
 * CHECK_AND_TIME_SUCCESS is its own constant, so a test for CHECK_SUCCESS alone does not match it.
 */
public enum  CheckSettingReadState {
    CHECK_FAIL,//验证失败
    CHECK_SUCCESS,//验证成功；
    SETTING_FAIL,//设置失败
    SETTING_SUCCESS,//设置成功；
    READ_FAIL,//读取失败
    READ_SUCCESS,//读取成功;
    CHECK_AND_TIME_SUCCESS,//验证和校时都是成功的
    UNKNOW,//未知
}
