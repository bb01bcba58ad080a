package com.evmero.protocol.model.state;

/**
 * Three outcomes; UNKONW counts as neither success nor failure.
 */
public enum SuccessState {
    SUCCESS,//成功；
    FAIL,//失败；
    UNKONW,//未知
}
