/*
 * Parses an Spo2h setting or read reply into AllSetData for the bound BloodPressureListener. The
 * reply carries the mode, start and end hour and minute, an operation value and a state, plus a
 * SwitchResult. bindListener stores the listener and then runs onPacket.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.BloodPressureListener;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.model.data.AllSetData;
import com.evmero.protocol.model.state.Spo2hMode;
import com.evmero.protocol.model.state.SwitchResult;

public class Spo2hHandler extends BaseResponse {

    BloodPressureListener spo2hListener;

    @Override
    public void onPacket(byte[] datas) {
        AllSetData spo2hData = parseSpo2h(datas);
        // A packet under 20 bytes yields null, and nothing is passed to the listener.
        if (spo2hData == null) return;
        spo2hListener.onBloodPressure(spo2hData);
    }

    @Override
    public void bindListener(byte[] datas, MarkerCallback callback) {
        spo2hListener = (BloodPressureListener) callback;
        onPacket(datas);
    }

    private AllSetData parseSpo2h(byte[] datas) {
        if (datas.length < 20) return null;
        int[] values = ConvertUtil.bytesToIntArray(datas);
        SwitchResult switchResulet = toSpo2hResult(datas);
        Spo2hMode model = toSpo2hMode(datas[2]);
        // Byte 3 is stored as the operation value and is also the selector in toSpo2hResult. Bytes
        // 4–7 give the start hour, start minute, end hour and end minute, and byte 8 the state.
        int operValue = values[3];
        int Sthour = values[4];
        int Stmin = values[5];
        int endhour = values[6];
        int endmin = values[7];
        int state = values[8];
        AllSetData allSetData = new AllSetData(model, Sthour, Stmin, endhour, endmin, operValue, switchResulet, state);
        return allSetData;
    }

    private Spo2hMode toSpo2hMode(byte value) {
        if (value == 0x00) return Spo2hMode.SPO2H_NIGHT_AUTO_DETECT;
        //other
        return Spo2hMode.SPO2H_NIGHT_AUTO_DETECT;
    }

    private static SwitchResult toSpo2hResult(byte[] datas) {
        if (datas.length < 9) return SwitchResult.UNKONW;

        byte codeResult = datas[1];
        byte oper = datas[3];
        // Byte 3 selects setting (0) or read (1), and a byte 1 of 01 marks success. For example,
        // 01 at byte 1 with 00 at byte 3 gives SETTING_SUCCESS. Any other byte 3 gives UNKONW.
        if (oper == 0x00) {
            if (codeResult == 0x01) return SwitchResult.SETTING_SUCCESS;
            return SwitchResult.SETTING_FAIL;
        } else if (oper == 0x01) {
            if (codeResult == 0x01) return SwitchResult.READ_SUCCESS;
            return SwitchResult.READ_FAIL;
        }
        return SwitchResult.UNKONW;
    }
}
