/*
 * Marker-tagged listener whose onReport callback receives a SocialMsgData object.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.SocialMsgData;

public interface ReportListener extends MarkerCallback {

    void onReport(SocialMsgData data);
}
