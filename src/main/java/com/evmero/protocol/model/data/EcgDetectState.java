/*
 * Snapshot of an ECG detection status: type, connection, data type, device state, the value pairs
 * hr1/hr2, rr1/rr2 and br1/br2, plus hrv, a wear flag, mid, qtc and progress. It is built either
 * empty or through the all-argument constructor. Because the fields are package-private and have
 * no accessors, only same-package code or toString can read them.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.DeviceState;

public class EcgDetectState {
    int ecgType;
    int connection;//连接状态
    int dataType;
    DeviceState deviceState;
    int hr1;
    int hr2;
    int hrv;
    int rr1;
    int rr2;
    int br1;
    int br2;
    int wear;//穿戴状态
    int mid;
    int qtc;
    int progress;

    /**
     * Leaves every int at 0 and deviceState null.
     */
    public EcgDetectState() {
    }

    /**
     * Parameters map one to one onto fields in declaration order. Fourteen of them are int, so
     * swapped arguments still compile.
     */
    public EcgDetectState(int ecgType, int connection, int dataType, DeviceState deviceState, int hr1, int hr2, int hrv, int rr1, int rr2, int br1, int br2, int wear, int mid, int qtc, int progress) {
        this.ecgType = ecgType;
        this.connection = connection;
        this.dataType = dataType;
        this.deviceState = deviceState;
        this.hr1 = hr1;
        this.hr2 = hr2;
        this.hrv = hrv;
        this.rr1 = rr1;
        this.rr2 = rr2;
        this.br1 = br1;
        this.br2 = br2;
        this.wear = wear;
        this.mid = mid;
        this.qtc = qtc;
        this.progress = progress;
    }

    @Override
    public String toString() {
        // The connection field is printed under the label con.
        return "EcgDetectState{" +
                "ecgType=" + ecgType +
                ", con=" + connection +
                ", dataType=" + dataType +
                ", deviceState=" + deviceState +
                ", hr1=" + hr1 +
                ", hr2=" + hr2 +
                ", hrv=" + hrv +
                ", rr1=" + rr1 +
                ", rr2=" + rr2 +
                ", br1=" + br1 +
                ", br2=" + br2 +
                ", wear=" + wear +
                ", mid=" + mid +
                ", qtc=" + qtc +
                ", progress=" + progress +
                '}';
    }
}
