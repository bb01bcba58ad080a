package com.evmero.protocol.model.state;

/**
 * Open and close outcomes, plus whether a photo can be taken.
 */
public enum PhotoState {
    OPEN_SUCCESS,
    OPEN_FALI,
    TAKEPHOTO_CAN,//可以拍照
    TAKEPHOTO_CAN_NOT,//不可以拍照
    CLOSE_SUCCESS,
    CLOSE_FAIL,
    UNKONW,
}
