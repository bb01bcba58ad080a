/*
 * Stores raw breathing readings as ints and turns two of them into enums on demand: the function
 * switch code into a SupportState and the device activity code into a DeviceState. Setters write
 * the raw codes and the getters map them on each call, so no enum is stored.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.DeviceState;
import com.evmero.protocol.model.state.SupportState;

/**
 * 呼吸功能实时数据
 */
public class BreathData {

    private int functionState;//功能开关状态 :0 不支持 ;1 支持且开启 ;2 支持且关闭
    private int deviceState;//设备状态 0x00 空闲 ;0x01 血压检测 ;0x02 心率检测;0x03 五分钟测量;0x04 血氧测量;0x05 疲劳测量
    private int progressValue;
    private int value;

    /**
     * Maps 0, 1 and 2 to UNSUPPORT, SUPPORT_OPEN and SUPPORT_CLOSE; any other code, such as 3 or
     * -1, gives UNKONW.
     */
    public SupportState getFunctionStatus() {
        if (functionState == 0) {
            return SupportState.UNSUPPORT;
        } else if (functionState == 1) {
            return SupportState.SUPPORT_OPEN;

        } else if (functionState == 2) {
            return SupportState.SUPPORT_CLOSE;
        }
        return SupportState.UNKONW;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    /**
     * Maps 0 through 5 in order to FREE, DETECT_BP, DETECT_HEART, DETECT_AUTO_FIVE, DETECT_SP and
     * DETECT_FTG; for example 4 gives DETECT_SP and 6 gives UNKONW.
     */
    public DeviceState getDeviceStatus() {
        if (deviceState == 0) {
            return DeviceState.FREE;
        } else if (deviceState == 1) {
            return DeviceState.DETECT_BP;
        } else if (deviceState == 2) {
            return DeviceState.DETECT_HEART;
        } else if (deviceState == 3) {
            return DeviceState.DETECT_AUTO_FIVE;
        } else if (deviceState == 4) {
            return DeviceState.DETECT_SP;
        } else if (deviceState == 5) {
            return DeviceState.DETECT_FTG;
        }
        else return DeviceState.UNKONW;
    }

    public void setFunctionState(int functionState) {
        this.functionState = functionState;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }


    @Override
    public String toString() {
        // Prints each raw code beside the enum it maps to.
        return "BreathData{" +
                "functionState =" + functionState + ", " +
                "deviceState =" + deviceState + ", " +
                "functionState enum=" + getFunctionStatus() + ", " +
                "deviceState enum=" + getDeviceStatus() + ", " +
                "progressValue=" + progressValue + ", " +
                "value=" + value +
                '}';
    }
}
