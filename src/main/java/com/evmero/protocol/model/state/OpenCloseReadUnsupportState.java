package com.evmero.protocol.model.state;

/**
 * Status type for HeartWaringData: open, close and read outcomes, unsupported or unknown.
 */
public enum OpenCloseReadUnsupportState {
    OPEN_SUCCESS,
    OPEN_FAIL,
    CLOSE_SUCCESS,
    CLOSE_FAIL,
    READ_SUCCESS,
    READ_FAIL,
    UNSUPPORT,//不支持
    UNKONW
}
