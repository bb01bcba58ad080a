package com.evmero.protocol.model.state;

/**
 * Reports outcomes of setting, reading and cancelling adjustment in normal or private mode, plus
 * in-progress, busy and unknown results.
 */
public enum AngioAdjustState {
    SETTING_NORMAL_SUCCESS,
    SETTING_NORMAL_FAIL,
    SETTING_PRIVATE_SUCCESS,
    SETTING_PRIVATE_FAIL,
    READ_SUCCESS,
    READ_FAIL,
    CANCLE_ANGIO_ADJUSTER_SUCCESS,
    CANCLE_ANGIO_ADJUSTER_FAIL,
    ANGIO_ADJUSTER_ING,
    ANGIO_ADJUSTER_FAIL,
    ANGIO_ADJUSTER_SUCCESS,
    ANGIO_ADJUSTER_DEVICE_BUSY,
    UNKONW
}
