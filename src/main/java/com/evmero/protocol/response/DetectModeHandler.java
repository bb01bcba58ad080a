/*
 * Turns a detection-mode frame into an Spo2hData and passes it to a SportRecordListener.
 * bindListener stores the listener and parses only while SdkInfoReader reports that SpO2 detection
 * is running; otherwise the frame is dropped without a callback. onPacket calls the base handler
 * first and then parseDetectInfo. parseDetectInfo fills state, mode and value from the first four
 * entries, optional calibration fields from entries 4 and 5, and a rate value only for frames of
 * 20 bytes or more.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.SportRecordListener;
import com.evmero.protocol.model.data.Spo2hData;
import com.evmero.protocol.model.state.DeviceState;
import com.evmero.protocol.model.state.SwitchSupportCode;
import com.evmero.protocol.storage.SdkInfoReader;

/**
 * description:
 * 检测模式处理
 */

public class DetectModeHandler extends BaseResponse {
    SportRecordListener callback;

    @Override
    public void onPacket(byte[] value) {
        // super.onPacket runs before any parsing.
        super.onPacket(value);
        Spo2hData spo2hdata = parseDetectInfo(value);
        callback.onSportRecord(spo2hdata);

    }
    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        this.callback=(SportRecordListener)callback;
        // Frames that arrive while no SpO2 detection is flagged never reach onPacket, so the
        // listener hears nothing for them.
        boolean apoing = SdkInfoReader.getInstance(context).isDetectingSpo2h();
        if (apoing){
            onPacket(value);
        }
    }
    private Spo2hData parseDetectInfo(byte[] value) {
        Spo2hData spo2hData = new Spo2hData();
        // Frames under 4 bytes skip this block, and the length check below returns them as a blank
        // Spo2hData.
        if (value.length >= 4) {
            int[] result = ConvertUtil.bytesToIntArray(value);
            int code = result[1];
            SwitchSupportCode switchSupportCode = toDetectState(code);

            spo2hData.setSpState(switchSupportCode);

            int type = result[2];
            DeviceState deviceState = toDetectMode(type);
            spo2hData.setDeviceState(deviceState);

            int detectValue = result[3];
            spo2hData.setSpo2hValue(detectValue);

            // Entry 4 is optional; a 4-byte frame yields status 0, which counts as not
            // calibrating. Status 1 or 2 marks calibration, and the progress is set only when
            // entry 5 exists.
            int status = result.length > 4 ? result[4] : 0;
            if (status == 0x01 || status == 0x02) {
                spo2hData.setCalibrating(true);
                if (result.length > 5) {
                    int calibrationValue = result[5];
                    spo2hData.setCalibrationProgress(calibrationValue);
                }
            } else {
                spo2hData.setCalibrating(false);
            }

        }
        // Only full-size frames carry the rate value; shorter ones return with just the fields set
        // above.
        if (value.length < 20)
            return spo2hData;

        int[] intArray = ConvertUtil.bytesToIntArray(value);
        short mode = 0x06;
        // This compares the raw signed byte 6 with 0x06. Only on a match is entry 7 stored as the
        // rate value.
        if (value[6] == mode)
        {
            spo2hData.setRateValue(intArray[7]);
        }

        return spo2hData;
    }

    /**
     * Maps 0, 1 and 2 to NOT_SUPPORT, OPEN and CLOSE; any other code gives UNKONW.
     */
    private SwitchSupportCode toDetectState(int code) {
        if (code == 0)
            return SwitchSupportCode.NOT_SUPPORT;
        else if (code == 1)
            return SwitchSupportCode.OPEN;
        else if (code == 2)
            return SwitchSupportCode.CLOSE;
        else
            return SwitchSupportCode.UNKONW;
    }

    /**
     * Codes 0 to 5 each select a DeviceState. Unknown codes fall back to FREE, the same as 0, so a
     * caller cannot tell an unknown mode from the idle state.
     */
    private DeviceState toDetectMode(int code) {
        DeviceState deviceState;
        if (code == 0) {
            deviceState = DeviceState.FREE;
        } else if (code == 1) {
            deviceState = DeviceState.DETECT_BP;
        } else if (code == 2) {
            deviceState = DeviceState.DETECT_HEART;
        } else if (code == 3) {
            deviceState = DeviceState.DETECT_AUTO_FIVE;
        } else if (code == 4) {
            deviceState = DeviceState.DETECT_SP;
        } else if (code == 5) {
            deviceState = DeviceState.DETECT_FTG;
        } else {
            deviceState = DeviceState.FREE;
        }
        return deviceState;
    }

}
