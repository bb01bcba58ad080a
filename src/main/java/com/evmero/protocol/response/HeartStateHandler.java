/*
 * Turns a heart-rate detection reply into HeartData for a SportDataListener, classifying it by the
 * state byte at index 5 and the value byte at index 1. Replies are forwarded only while
 * SdkInfoReader reports rate detection as active.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.storage.SdkInfoReader;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.SportDataListener;
import com.evmero.protocol.model.data.HeartData;
import com.evmero.protocol.model.state.HeartState;
import com.evmero.protocol.data.ConvertUtil;

public class HeartStateHandler extends BaseResponse {

    private static final String TAG = "ar";

    SportDataListener listener;

    private HeartData parseHeartState(byte[] value) {
        HeartData heartData = new HeartData();
        int[] ints = ConvertUtil.bytesToIntArray(value);


        // Short packets leave state and value at 0, which ends as STATE_INIT.
        int state = 0;
        if (ints.length >= 6) {
            state = ints[5];
        }
        int heartValue = 0;
        if (ints.length >= 2) {
            heartValue = ints[1];
        }
        HeartState heartState = HeartState.STATE_INIT;
        heartData.setHeartStatus(heartState);
        heartData.setData(heartValue);
        //state为1、4、5时设备忙
        if (state == 0x01 || state == 0x04 || state == 0x05) {
            heartState = HeartState.STATE_HEART_BUSY;
        } else if (heartValue == 0x1 || heartValue == 0x02) {
            heartState = HeartState.STATE_HEART_WEAR_ERROR;
        } else if (30 <= heartValue && heartValue <= 200) {
            heartState = HeartState.STATE_HEART_NORMAL;
        } else {
            return heartData;
        }
        heartData.setHeartStatus(heartState);
        return heartData;
    }

    @Override
    public void onPacket(byte[] value) {
        super.onPacket(value);
        HeartData heartData = parseHeartState(value);
        listener.onSportData(heartData);
    }

    @Override
    public void bindListener(byte[] data, MarkerCallback markerCallback) {
        listener = (SportDataListener) markerCallback;
        SdkInfoReader log = SdkInfoReader.getInstance(context);
        // When detection is off, the listener is still stored but the packet is dropped.
        if (log.isDetectingRate()) {

            onPacket(data);
        }
    }

}
