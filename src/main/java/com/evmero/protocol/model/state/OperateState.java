package com.evmero.protocol.model.state;

/**
 * Constants are spelled OPRATE_ and UNKNOW, and valueOf needs these exact names.
 */
public enum OperateState {
    OPRATE_SUCCESS,//成功；
    OPRATE_FAIL,//失败
    UNKNOW,//未知
}
