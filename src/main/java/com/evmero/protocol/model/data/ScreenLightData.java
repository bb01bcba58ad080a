/*
 * Pairs a SettingReadOutcome with a ScreenSetting. The constructor fixes both values, and with no
 * getters or setters, code outside the package can read them only through toString.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.model.state.SettingReadOutcome;
import com.evmero.protocol.setting.ScreenSetting;

/**
 * 屏幕亮度等级
 */
public class ScreenLightData {

    SettingReadOutcome status;
    ScreenSetting screenSetting;

    public ScreenLightData(SettingReadOutcome status, ScreenSetting screenSetting) {
        this.status = status;
        this.screenSetting = screenSetting;
    }

    @Override
    public String toString() {
        return "ScreenLightData{" +
                "status=" + status +
                ", screenSetting=" + screenSetting +
                '}';
    }
}
