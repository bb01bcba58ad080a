/*
 * Decodes a heart-rate alarm reply into HeartWaringData for an AlarmDataListener. Bytes 1 and 2
 * are the high and low limits, bytes 3 and 4 the result and request type, and byte 5 the on/off
 * flag. bindListener stores the listener and handles the packet at once.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.AlarmDataListener;
import com.evmero.protocol.model.data.HeartWaringData;
import com.evmero.protocol.model.state.OpenCloseReadUnsupportState;
import com.evmero.protocol.data.ConvertUtil;

public class SwitchStateHandler extends BaseResponse {

    AlarmDataListener listener;

    private boolean isEnabled(byte value) {
        // Only 0x01 counts as enabled; any other value reads as off.
        if (value == 0x00) return false;
        return value == 0x01;
    }

    private HeartWaringData parseSwitchResponse(byte[] value) {
        HeartWaringData heartWaringData = new HeartWaringData();
        // Packets under 6 bytes get UNKONW, with no limits or flag set.
        if (value.length < 6) {
            heartWaringData.setStatus(OpenCloseReadUnsupportState.UNKONW);
            return heartWaringData;
        }
        int[] ints = ConvertUtil.bytesToIntArray(value);
        int heartHigh = ints[1];
        int heartLow = ints[2];

        OpenCloseReadUnsupportState heartState = parseSwitchState(value);
        heartWaringData.setStatus(heartState);
        boolean isEnableHeart = isEnabled(value[5]);

        heartWaringData.setOpen(isEnableHeart);
        heartWaringData.setHeartHigh(heartHigh);
        heartWaringData.setHeartLow(heartLow);
        return heartWaringData;

    }

    /**
     * 判断当前读取，开启，关闭请求结果
     */
    private OpenCloseReadUnsupportState parseSwitchState(byte[] value) {
        byte validValue = value[3];
        byte typeValue = value[4];
        //0x10表示设备不支持
        if (validValue == (byte) 0x10) {
            return OpenCloseReadUnsupportState.UNSUPPORT;
            //开启心率报警
        } else if (typeValue == (byte) 0x01 && validValue == (byte) 0x01) {
            return OpenCloseReadUnsupportState.OPEN_SUCCESS;
        } else if (typeValue == (byte) 0x01 && validValue == (byte) 0x00) {
            return OpenCloseReadUnsupportState.OPEN_FAIL;
            //关闭心率报警
        } else if (typeValue == (byte) 0x00 && validValue == (byte) 0x01) {
            return OpenCloseReadUnsupportState.CLOSE_SUCCESS;
        } else if (typeValue == (byte) 0x00 && validValue == (byte) 0x00) {
            return OpenCloseReadUnsupportState.CLOSE_FAIL;
            //读取心率报警状态
        } else if (typeValue == (byte) 0x02 && validValue == (byte) 0x01) {
            return OpenCloseReadUnsupportState.READ_SUCCESS;
        } else if (typeValue == (byte) 0x02 && validValue == (byte) 0x00) {
            return OpenCloseReadUnsupportState.READ_FAIL;
        } else {
            return OpenCloseReadUnsupportState.UNKONW;
        }
    }

    @Override
    public void onPacket(byte[] value) {
        super.onPacket(value);
        HeartWaringData heartWaringData = parseSwitchResponse(value);
        listener.onAlarmData(heartWaringData);
    }

    @Override
    public void bindListener(byte[] data, MarkerCallback markerCallback) {
        listener = (AlarmDataListener) markerCallback;
        onPacket(data);
    }


}
