package com.evmero.protocol.model.state;

/**
 * Ordinals run read, setting, counting, end; reordering changes ordinal().
 */
public enum CountState {
    COUNT_READ ,//读取
    COUNT_SETTING ,//设置
    COUNT_ING ,//计数中
    COUNT_END,//结束
}
