/*
 * Heart reading states: initial, busy, detecting, wear error or normal.
 */
package com.evmero.protocol.model.state;

public enum HeartState {
    STATE_INIT,
    STATE_HEART_BUSY,
    STATE_HEART_DETECT,
    STATE_HEART_WEAR_ERROR,
    STATE_HEART_NORMAL,
}
