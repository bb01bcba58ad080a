package com.evmero.protocol.model.state;

/**
 * Outcomes of opening, closing or reading a feature, plus unsupported and unknown.
 */
public enum OpenCloseReadCheckState {
    OPEN_SUCCESS,
    OPEN_FAIL,
    CLOSE_SUCCESS,
    CLOSE_FAIL,
    READ_SUCCESS,
    READ_FAIL,
    UNSUPPORT,//不支持
    UNKONW
}
