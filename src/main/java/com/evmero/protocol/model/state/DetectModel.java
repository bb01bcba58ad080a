package com.evmero.protocol.model.state;

/**
 * Selects between the two detection modes, private or public.
 */
public enum DetectModel {
    DETECT_MODEL_PRIVATE,//私人模式
    DETECT_MODEL_PUBLIC,//公共模式
}
