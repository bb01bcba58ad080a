/*
 * Decodes a screen-brightness set or read reply and delivers it straight to a ScreenLightListener.
 * parseResult turns the status and type bytes into an outcome, parseDetail reads the schedule and
 * levels, and bindListener combines the two into one ScreenLightData without going through
 * onPacket.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.ScreenLightListener;
import com.evmero.protocol.model.data.ScreenLightData;
import com.evmero.protocol.model.state.SettingReadOutcome;
import com.evmero.protocol.setting.ScreenSetting;

/**
 * 亮度设置/读取的数据返回
 */
public class SettingResultCommand extends BaseResponse {

    private static final byte TYPE_SETTING = (byte) 0x01;
    private static final byte TYPE_READ = (byte) 0x02;

    byte readType = 2;

    /**
     * 解析设置结果或读取结果
     *
     * @param value 1状态 2类型
     * @return 解析结果
     */
    public static SettingReadOutcome parseResult(final byte[] value) {
        final int LEN = 6;
        // Replies under 9 bytes (LEN + 3) have an UNKONW outcome.
        if (value.length < LEN + 3) {
            return SettingReadOutcome.UNKONW;
        }
        byte status = value[1];
        byte what = value[2];
        // Byte 2 gives the operation (1 set, 2 read); status byte 1 equal to 1 means success, and
        // any other value means failure.
        if (what == TYPE_SETTING) {
            if (status == 0x01) {
                return SettingReadOutcome.SETTING_SUCCESS;
            } else {
                return SettingReadOutcome.SETTING_FAIL;
            }
        } else if (what == TYPE_READ) {
            if (status == 0x01) {
                return SettingReadOutcome.READ_SUCCESS;
            } else {
                return SettingReadOutcome.READ_FAIL;
            }
        } else {
            return SettingReadOutcome.UNKONW;
        }
    }


    private ScreenSetting parseDetail(final byte[] value) {
        // Returns null for replies under 9 bytes, so ScreenLightData then holds a null setting.
        if (value.length < 9) {
            return null;
        }
        int[] values = ConvertUtil.bytesToIntArray(value);
        int starth = values[3];
        int startm = values[4];
        int endh = values[5];
        int endm = values[6];
        int level = values[7];
        int timeoutLevel = values[8];

        ScreenSetting screenSetting = new ScreenSetting(starth, startm, endh, endm, level, timeoutLevel);
        // Bytes 9 and 10 are read only for lengths 11 to 20; other lengths keep the ScreenSetting
        // defaults for auto and maximum level.
        if (value.length > 10 && value.length <= 20) {
            int autosw = values[9];
            int maxL = values[10];
            screenSetting.setAuto(autosw);
            screenSetting.setMaxLevel(maxL);
        }
        return screenSetting;
    }

    @Override
    public void bindListener(final byte[] value, MarkerCallback callback) {
        SettingReadOutcome result = parseResult(value);//解析设置结果
        ScreenSetting setting = parseDetail(value);//解析具体数值
        // The callback is cast to ScreenLightListener without a check, so any other type throws
        // ClassCastException.
        ScreenLightData data = new ScreenLightData(result, setting);
        ((ScreenLightListener) callback).onScreenLight(data);
    }

}
