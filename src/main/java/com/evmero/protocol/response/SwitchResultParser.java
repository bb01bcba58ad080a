/*
 * Turns an open, close or read reply into a FindDeviceData and passes it to the PressureListener.
 * bindListener stores the listener and parses the packet straight away. parseResult takes the
 * operation from byte 2 and the outcome from byte 1.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.PressureListener;
import com.evmero.protocol.model.data.FindDeviceData;
import com.evmero.protocol.model.state.OpenCloseReadState;

public class SwitchResultParser extends BaseResponse {

    PressureListener listener;

    @Override
    public void onPacket(byte[] value) {
        super.onPacket(value);
        FindDeviceData data = new FindDeviceData();
        OpenCloseReadState status = parseResult(value);
        data.setStatus(status);
        listener.onPressure(data);
    }

    @Override
    public void bindListener(byte[] data, MarkerCallback listener) {
        this.listener = (PressureListener) listener;
        onPacket(data);
    }

    public OpenCloseReadState parseResult(byte[] value) {
        // Packets shorter than 4 bytes give UNKONW, even though only bytes 1 and 2 are read.
        if (value.length < 4) {
            return OpenCloseReadState.UNKONW;
        }
        byte type = value[1];
        byte oc = value[2];

        // Byte 2 0x01 means open and 0x00 means close; byte 1 equal to 0x01 means success, and any
        // other value means failure.
        if (oc == (byte) 0x01) {
            if (type == (byte) 0x01) {
                return OpenCloseReadState.OPEN_SUCCESS;
            } else {
                return OpenCloseReadState.OPEN_FAIL;
            }
        } else if (oc == (byte) 0x00) {
            if (type == (byte) 0x01) {
                return OpenCloseReadState.CLOSE_SUCCESS;
            } else {
                return OpenCloseReadState.CLOSE_FAIL;
            }
        } else {
            // Any other operation byte is treated as a read, so an unexpected value such as 0x05
            // still maps to READ_SUCCESS or READ_FAIL.
            if (type == (byte) 0x01) {
                return OpenCloseReadState.READ_SUCCESS;
            } else {
                return OpenCloseReadState.READ_FAIL;
            }
        }

    }
}
