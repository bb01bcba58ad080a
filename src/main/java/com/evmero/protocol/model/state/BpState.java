package com.evmero.protocol.model.state;

/**
 * Two states reported for bp detection: busy or normal.
 */
public enum BpState {
    STATE_BP_BUSY,
    STATE_BP_NORMAL
}
