/*
 * Puts three ECG callbacks on one marker-tagged listener: a MeasureStartInfo passed as sign data,
 * an EcgDetectResult, and an EcgDetectState. Every implementer must provide all three methods.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.data.EcgDetectResult;
import com.evmero.protocol.model.data.EcgDetectState;
import com.evmero.protocol.model.data.MeasureStartInfo;

public interface MultiDataListener extends MarkerCallback {

    void onEcgSignData(MeasureStartInfo signData);

    void onEcgDetectResult(EcgDetectResult result);

    void onEcgDetectState(EcgDetectState state);
    
}
