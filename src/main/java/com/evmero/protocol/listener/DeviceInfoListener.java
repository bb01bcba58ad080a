/*
 * Marker-tagged listener passing a CustomSettingData from the setting package to onDeviceInfo.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.setting.CustomSettingData;

public interface DeviceInfoListener extends MarkerCallback {

    void onDeviceInfo(CustomSettingData data);
}
