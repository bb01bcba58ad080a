/*
 * Turns a device status reply into a PwdData and passes it to the bound listener. bindListener
 * stores the callback as a PwdDataListener and then runs onPacket on the same bytes. onPacket
 * calls the base handler, parses the reply, and notifies the listener only when one is set. A
 * reply shorter than 20 bytes produces a PwdData whose only field is the UNKNOW status.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.PwdDataListener;
import com.evmero.protocol.model.data.PwdData;
import com.evmero.protocol.model.state.CheckSettingReadState;
import com.evmero.protocol.model.state.SupportState;

/**
 * 获取设备状态
 */
public class DeviceStatusCommand extends BaseResponse {

    /**
     * 回调
     */
    PwdDataListener statusListener;

    /************************实现方法************************/

    /**
     * 解析回应的编号校验及状态信息
     *
     * @param value 下位机回应的原始指令数据
     * @return 设备编号 版本号 版本测试号 设置的校验结果
     */
    private PwdData parseStatus(final byte[] value) {
        // Each entry is the text form of one byte, so multi-byte fields below are joined as text
        // and parsed base 16.
        String[] chargeStr = ConvertUtil.bytesToHexPairs(value);
        PwdData verData = new PwdData();
        // The parser reads indexes up to 19, so shorter replies return early instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (value.length < 20) {
            CheckSettingReadState mStatus = CheckSettingReadState.UNKNOW;
            verData.setMStatus(mStatus);
            return verData;
        }
        String response = "" + ConvertUtil.hexToInt(chargeStr[1] + chargeStr[2]);
        // Bytes 4 and 5 are read big-endian, with byte 4 as the high part, so entries "01" and
        // "2C" give 0x012C = 300.
        int dNumber = Integer.valueOf(chargeStr[4] + chargeStr[5], 16);
        verData.setDeviceNumber(dNumber);
        String deviceVersion = chargeStr[6] + "." + chargeStr[7] + "." + chargeStr[8];
        verData.setDeviceVersion(deviceVersion);
        // Repeats the three version parts and appends byte 9 as a fourth part.
        String deviceVersionTest = chargeStr[6] + "." + chargeStr[7] + "." + chargeStr[8] + "." + chargeStr[9];
        verData.setDeviceTestVersion(deviceVersionTest);
        byte result = value[3];
        byte isHasDrinkData = value[10];
        byte isSupportScreen = value[11];
        byte antiLost  =value[18];
        byte wearDetect  =value[19];
        // A byte 10 value other than 0 or 1 leaves hasDrinkData at the PwdData default.
        if (isHasDrinkData == 0) {
            verData.setHasDrinkData(false);//无喝水数据
        } else if (isHasDrinkData == 1) {
            verData.setHasDrinkData(true);//有喝水数据
        }
        // In byte 11, 0 means supported but closed and 2 means unsupported, which is the reverse
        // of the byte 18 and byte 19 scheme below; any other value leaves the field unset.
        if (isSupportScreen == 0) {
            verData.setRaiseWristBright(SupportState.SUPPORT_CLOSE);//支持翻腕息屏功能，已关闭
        } else if (isSupportScreen == 1) {
            verData.setRaiseWristBright(SupportState.SUPPORT_OPEN);//支持翻腕息屏功能
        } else if (isSupportScreen == 2) {
            verData.setRaiseWristBright(SupportState.UNSUPPORT);//不支持翻腕息屏功能
        }
        // In byte 18, 1 means open, 2 means closed, and 0 or any value above 2 means unsupported.
        if (antiLost == 0) {
            verData.setAntiLost(SupportState.UNSUPPORT);//不支持防丢功能
        } else if (antiLost == 1) {
            verData.setAntiLost(SupportState.SUPPORT_OPEN);//支持防丢功能
        } else if (antiLost == 2) {
            verData.setAntiLost(SupportState.SUPPORT_CLOSE);//支持防丢功能
        } else {
            verData.setAntiLost(SupportState.UNSUPPORT);//不支持防丢功能
        }
        if (wearDetect == 0) {
            verData.setWearDetect(SupportState.UNSUPPORT);//不支持佩戴检测功能
        } else if (wearDetect == 1) {
            verData.setWearDetect(SupportState.SUPPORT_OPEN);//支持佩戴检测功能
        } else if (wearDetect == 2) {
            verData.setWearDetect(SupportState.SUPPORT_CLOSE);//支持佩戴检测功能，已关闭
        } else {
            verData.setWearDetect(SupportState.UNSUPPORT);//不支持佩戴检测功能
        }
        // Status byte 3 is decoded as 1/0 check success/fail, 3/2 setting success/fail, 5/4 read
        // success/fail, and 6 check-and-time success; every other value becomes UNKNOW.
        verData.setMStatus(result == 0x01
                ? CheckSettingReadState.CHECK_SUCCESS
                : result == 0x00
                ? CheckSettingReadState.CHECK_FAIL
                : result == 0x03
                ? CheckSettingReadState.SETTING_SUCCESS
                : result == 0x02
                ? CheckSettingReadState.SETTING_FAIL
                : result == 0x05
                ? CheckSettingReadState.READ_SUCCESS
                : result == 0x04
                ? CheckSettingReadState.READ_FAIL
                :result == 0x06
                ? CheckSettingReadState.CHECK_AND_TIME_SUCCESS
                :CheckSettingReadState.UNKNOW);
        return verData;
    }

    @Override
    public void onPacket(final byte[] value) {
        super.onPacket(value);
        PwdData versionInfo = parseStatus(value);
        // When onPacket runs without a prior bindListener, the parsed result is discarded.
        if (this.statusListener != null) {
            this.statusListener.onPwdData(versionInfo);
        }
    }

    @Override
    public void bindListener(final byte[] value, MarkerCallback callback) {
        // Throws ClassCastException if the callback is not a PwdDataListener.
        this.statusListener = (PwdDataListener) callback;
        onPacket(value);
    }
}
