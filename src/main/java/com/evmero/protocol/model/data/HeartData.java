/*
 * Mutable holder pairing an integer heart reading with its HeartState status; the setters fill it
 * in and toString renders both values for logging.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.HeartState;

public class HeartData {
    private HeartState heartStatus;
    private int data;

    public void setData(int data) {
        this.data = data;
    }

    public void setHeartStatus(HeartState heartStatus) {
        this.heartStatus = heartStatus;
    }

    @Override
    public String toString() {
        return "HeartData{" +
                "heartStatus=" + heartStatus +
                ", data=" + data +
                '}';
    }
}
