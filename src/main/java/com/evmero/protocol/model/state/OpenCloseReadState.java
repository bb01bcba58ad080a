package com.evmero.protocol.model.state;

/**
 * Unlike OpenCloseReadUnsupportState, this enum has no UNSUPPORT constant.
 */
public enum OpenCloseReadState {
    OPEN_SUCCESS,//开启成功；
    OPEN_FAIL,//开启失败；
    CLOSE_SUCCESS,//关闭成功；
    CLOSE_FAIL,//关闭失败；
    READ_SUCCESS,//读取成功；
    READ_FAIL,//读取失败;
    UNKONW,//未知
}
