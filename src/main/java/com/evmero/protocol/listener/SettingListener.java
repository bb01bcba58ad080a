/*
 * Marker-tagged listener whose onSetting callback receives one BreathData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.BreathData;

public interface SettingListener extends MarkerCallback {

    void onSetting(BreathData setting);
}
