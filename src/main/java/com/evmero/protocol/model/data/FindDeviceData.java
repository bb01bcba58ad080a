/*
 * Holds a single OpenCloseReadState for the find-device feature, written by setStatus and shown
 * only through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.OpenCloseReadState;

public class FindDeviceData {

    OpenCloseReadState status;

    public void setStatus(OpenCloseReadState status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "FindDeviceData{" +
                "status=" + status +
                '}';
    }
}
