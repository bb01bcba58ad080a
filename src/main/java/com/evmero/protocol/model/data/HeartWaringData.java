/*
 * Holds a heart alert setting: an operation status, an on/off flag, and integer high and low
 * limits. The fields are package-private and written through the setters here; toString prints all
 * four.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.OpenCloseReadUnsupportState;

public class HeartWaringData {
    OpenCloseReadUnsupportState status;
    boolean isOpen;
    int heartHigh;
    int heartLow;

    public void setHeartHigh(int heartHigh) {
        this.heartHigh = heartHigh;
    }

    public void setStatus(OpenCloseReadUnsupportState status) {
        this.status = status;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setHeartLow(int heartLow) {
        this.heartLow = heartLow;
    }

    @Override
    public String toString() {
        return "HeartWaringData{" +
                "status=" + status +
                ", isOpen=" + isOpen +
                ", heartHigh=" + heartHigh +
                ", heartLow=" + heartLow +
                '}';
    }
}
