/*
 * Turns a device status packet into a FatigueData and passes it to an OxygenListener. bindListener
 * stores the listener and only parses the packet while SdkInfoReader reports that fatigue
 * detection is running. onPacket then uses parseStatus, which maps byte 1 through toDetectSwitch
 * and byte 2 through toDetectType, and copies bytes 3 and 4 as progress and value.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.OxygenListener;
import com.evmero.protocol.model.data.FatigueData;
import com.evmero.protocol.model.state.DeviceState;
import com.evmero.protocol.model.state.SwitchSupportState;
import com.evmero.protocol.storage.SdkInfoReader;

public class DetectStateParser extends BaseResponse {

    /**
     * Set by bindListener; onPacket uses it directly, so bindListener has to run before any other
     * onPacket call.
     */
    OxygenListener listener;

    @Override
    public void onPacket(byte[] value) {
        super.onPacket(value);
        FatigueData fatiguestate = parseStatus(value);
        listener.onOxygen(fatiguestate);
    }

    /**
     * Only codes 0 to 2 have a meaning here; any other code, such as 7, gives UNKONW.
     */
    public SwitchSupportState toDetectSwitch(int type) {
        switch (type) {
            case 0:
                return SwitchSupportState.NOT_SUPPORT;
            case 1:
                return SwitchSupportState.OPEN;
            case 2:
                return SwitchSupportState.CLOSE;
            default:
                return SwitchSupportState.UNKONW;
        }
    }

    @Override
    public void bindListener(byte[] data, MarkerCallback listener) {
        this.listener = (OxygenListener) listener;

        // When the detection flag is off, the listener is still stored but this packet produces no
        // callback.
        if (SdkInfoReader.getInstance(context).isDetectingFtg()) {
            onPacket(data);
        }
    }


    /**
     * 解析状态
     */
    public FatigueData parseStatus(byte[] data) {
        FatigueData fatiguestate = new FatigueData();
        // A packet shorter than 5 bytes returns a FatigueData with no fields set. Byte 0 is never
        // read.
        if (data.length >= 5) {
            int[] ints = ConvertUtil.bytesToIntArray(data);
            fatiguestate.setFatigueState(toDetectSwitch(ints[1]));//开关
            fatiguestate.setDeviceState(toDetectType(ints[2]));
            fatiguestate.setProgress(ints[3]);//进度
            fatiguestate.setValue(ints[4]);
        }
        return fatiguestate;
    }

    /**
     * Unknown codes fall back to FREE, the same as code 0, so callers cannot tell the two apart.
     */
    public DeviceState toDetectType(int type) {
        switch (type) {
            case 0:
                return DeviceState.FREE;
            case 1:
                return DeviceState.DETECT_BP;
            case 2:
                return DeviceState.DETECT_HEART;
            case 3:
                return DeviceState.DETECT_AUTO_FIVE;
            case 4:
                return DeviceState.DETECT_SP;
            case 5:
                return DeviceState.DETECT_FTG;
            default:
                return DeviceState.FREE;
        }
    }
}
