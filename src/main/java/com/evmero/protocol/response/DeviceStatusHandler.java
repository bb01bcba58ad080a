/*
 * Parses a device status packet into a SportModelStateData for the bound SleepListener. Bytes 1
 * and 2 give the result of an open, close or read operation, byte 3 the busy state and byte 4 the
 * mode. bindListener stores the listener and then runs onPacket.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.SleepListener;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.model.data.SportModelStateData;
import com.evmero.protocol.model.state.DeviceBusyState;
import com.evmero.protocol.model.state.SwitchReadState;

public class DeviceStatusHandler extends BaseResponse {

    private SleepListener statusListener;

    /**
     * Byte codes for the device state. The byte is widened to int before comparison, so 0x80–0xFF
     * read as negative and match none of these codes, giving UNKNOW.
     */
    int hadStartValue = 1;
    int freeValue = 0;
    int busyValue = 2;


    @Override
    public void onPacket(byte[] datas) {
        super.onPacket(datas);
        SportModelStateData data = parseStatus(datas);
        statusListener.onSleep(data);
    }

    @Override
    public void bindListener(byte[] datas, MarkerCallback callback) {
        statusListener = (SleepListener) callback;
        onPacket(datas);
    }

    private SportModelStateData parseStatus(byte[] datas) {
        SportModelStateData data = new SportModelStateData();
        int[] intValues = ConvertUtil.bytesToIntArray(datas);

        // A packet under 20 bytes returns an empty state object, which is still passed to the
        // listener.
        if (datas.length < 20) return data;

        data.setOperateStatus(toSwitchResult(datas[1], datas[2]));
        data.setDeviceStatus(toDeviceState(datas[3]));
        // The mode comes from the int-array form of byte 4, not from the signed byte.
        data.setMode(intValues[4]);

        return data;
    }

    private DeviceBusyState toDeviceState(byte value) {
        if (value == freeValue) {
            return DeviceBusyState.DEVICE_FREE;
        } else if (value == hadStartValue) {
            return DeviceBusyState.DEVICE_HAD_START_BEFORE;
        } else if (value == busyValue) {
            return DeviceBusyState.DEVICE_BUSY;
        } else {
            //default
            return DeviceBusyState.UNKNOW;
        }
    }

    private SwitchReadState toSwitchResult(byte operval, byte codeval) {
        // Byte 1 selects the operation (1 open, 0 close, 2 read) and byte 2 its outcome (1
        // success, 0 fail). For example, 2 then 0 gives READ_FAIL, and any other pair gives
        // UNKONW.
        if (operval == 0x1 && codeval == 0x1) {
            return SwitchReadState.OPEN_SUCCESS;
        } else if (operval == 0x1 && codeval == 0x0) {
            return SwitchReadState.OPEN_FAIL;
        } else if (operval == 0x0 && codeval == 0x1) {
            return SwitchReadState.CLOSE_SUCCESS;
        } else if (operval == 0x0 && codeval == 0x0) {
            return SwitchReadState.CLOSE_FAIL;
        } else if (operval == 0x2 && codeval == 0x1) {
            return SwitchReadState.READ_SUCCESS;
        } else if (operval == 0x2 && codeval == 0x0) {
            return SwitchReadState.READ_FAIL;
        } else {
            return SwitchReadState.UNKONW;
        }
    }


}
