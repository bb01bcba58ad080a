package com.evmero.protocol.model.state;

/**
 * NOT_SUPPORT comes first, so its ordinal is 0.
 */
public enum  SwitchSupportCode {
    NOT_SUPPORT,//不支持
    CLOSE,//关闭
    OPEN,//打开
    UNKONW,//未知
}
