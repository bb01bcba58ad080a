/*
 * Extends ProgressListener and adds two callbacks: onOriginData, which delivers one OriginData per
 * call, and onHalfHourData, which delivers an OriginHalfHourData.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.model.data.OriginData;
import com.evmero.protocol.model.data.OriginHalfHourData;

public interface NightDataListener extends ProgressListener {
    void onOriginData(OriginData originData);

    void onHalfHourData(OriginHalfHourData originData);
}
