package com.evmero.protocol.model.state;

/**
 * SUPPORT alone does not say whether the function is open or closed.
 */
public enum SupportState {
    UNSUPPORT,//不支持
    SUPPORT,//支持
    SUPPORT_OPEN,//功能打开
    SUPPORT_CLOSE,//功能关闭
    UNKONW,//未知

}
