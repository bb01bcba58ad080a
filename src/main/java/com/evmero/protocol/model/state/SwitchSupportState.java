package com.evmero.protocol.model.state;

/**
 * Same constant names as SwitchSupportCode, so valueOf(name()) maps one to the other.
 */
public enum  SwitchSupportState {
    NOT_SUPPORT,//不支持
    CLOSE,//关闭
    OPEN,//打开
    UNKONW,//未知
}
