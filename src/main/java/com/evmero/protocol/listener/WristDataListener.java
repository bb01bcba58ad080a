/*
 * Marker-tagged listener whose onWristData callback delivers an OperateState from the state
 * package.
 */
package com.evmero.protocol.listener;

import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.model.state.OperateState;

public interface WristDataListener extends MarkerCallback {

    void onWristData(OperateState data);
}
