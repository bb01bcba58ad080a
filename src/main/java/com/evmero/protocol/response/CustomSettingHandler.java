/*
 * Turns a custom-setting reply into CustomSettingData, gives it to the listener and then caches it
 * through SdkInfoWriter. DeviceManager reaches it through bindListener, which has to store the
 * listener before onPacket runs because onPacket calls it.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.DeviceInfoListener;
import com.evmero.protocol.model.state.SettingReadFlag;
import com.evmero.protocol.model.state.SupportState;
import com.evmero.protocol.setting.CustomSettingData;
import com.evmero.protocol.storage.SdkInfoWriter;

/**
 * 自定义设置(0xB8)的回应. Byte 1 is the result (1 success) and byte 2 the operation (1 setting,
 * 2 read), as in the other setting replies. Bytes 3 to 19 hold the settings in the order
 * SdkInfoWriter.saveSettingSupport stores them, each switch three-state (0 unsupported, 1 open,
 * 2 closed) like the social-message flags; byte 4 is the 24-hour flag and byte 13 the interval.
 */
public class CustomSettingHandler extends BaseResponse {
    /**
     * The listener from the latest bindListener call, so each reply goes to whichever listener was
     * bound last.
     */
    DeviceInfoListener callback;

    @Override
    public void onPacket(byte[] value) {
        CustomSettingData settingData = parseSettings(value);
        callback.onDeviceInfo(settingData);
        // Short frames are passed to the listener and saved too, carrying status UNKONW.
        SdkInfoWriter.getInstance(context).saveSettingSupport(settingData);
    }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        this.callback = (DeviceInfoListener) callback;
        onPacket(value);
    }

    private CustomSettingData parseSettings(byte[] value) {
        CustomSettingData settingData = new CustomSettingData();
        // Short frames give the defaults (all unsupported) with status UNKONW.
        if (value.length < 20) {
            settingData.setSettingStatus(SettingReadFlag.UNKONW);
            return settingData;
        }
        // Any result byte other than 1 gives FAIL whatever byte 2 holds. With result 1, operation
        // 1 gives SETTING_SUCCESS, 2 gives READ_SUCCESS and anything else UNKONW. The fields below
        // are still filled from the frame when the status is FAIL.
        settingData.setSettingStatus(value[1] != 0x01 ? SettingReadFlag.FAIL
                : value[2] == 0x01 ? SettingReadFlag.SETTING_SUCCESS
                : value[2] == 0x02 ? SettingReadFlag.READ_SUCCESS
                : SettingReadFlag.UNKONW);
        settingData.setWearMode(toSupportState(value[3]));
        // Unlike the three-state flags, the 24-hour flag is true only for 1, and 0, 2 or any other
        // value gives false.
        settingData.setOpenStatus(value[4] == 0x01);
        settingData.setAutoHeartRate(toSupportState(value[5]));
        settingData.setAutoBloodPressure(toSupportState(value[6]));
        settingData.setExerciseOverload(toSupportState(value[7]));
        settingData.setBpHrBroadcast(toSupportState(value[8]));
        settingData.setFindPhoneUi(toSupportState(value[9]));
        settingData.setSedentaryReminder(toSupportState(value[10]));
        settingData.setCameraControl(toSupportState(value[11]));
        settingData.setAntiLostAlert(toSupportState(value[12]));
        // The interval is read at index 13 of the array that ConvertUtil.bytesToIntArray makes
        // from the whole frame, not from the raw byte.
        settingData.setAutoDetectInterval(ConvertUtil.bytesToIntArray(value)[13]);
        settingData.setWristWakeScreen(toSupportState(value[14]));
        settingData.setAutoAnswerCall(toSupportState(value[15]));
        settingData.setWeatherPush(toSupportState(value[16]));
        settingData.setBatterySaver(toSupportState(value[17]));
        settingData.setDndMode(toSupportState(value[18]));
        settingData.setMusicControl(toSupportState(value[19]));
        return settingData;
    }

    /**
     * Any value other than 1 or 2 maps to UNSUPPORT, including 0 and bytes above 0x7F, which Java
     * reads as negative.
     */
    private SupportState toSupportState(byte flag) {
        if (flag == 1)
            return SupportState.SUPPORT_OPEN;
        else if (flag == 2)
            return SupportState.SUPPORT_CLOSE;
        else
            return SupportState.UNSUPPORT;
    }
}
