package com.evmero.protocol.model.state;

/**
 * Has a single constant, for automatic night detection.
 */
public enum Spo2hMode {
    SPO2H_NIGHT_AUTO_DETECT,
}
