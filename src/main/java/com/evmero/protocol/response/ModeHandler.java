/*
 * Reads a mode value from byte 4 of a reply and reports it to a TemperatureListener inside a
 * BatteryData, stored as the battery level. Replies under 5 bytes produce a default BatteryData,
 * and bindListener sets the listener and processes its packet at once.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.TemperatureListener;
import com.evmero.protocol.model.data.BatteryData;

public class ModeHandler extends BaseResponse {
    private TemperatureListener responder;

    /**
     * Values 0–4 map to themselves; anything else, including negative bytes, becomes 0, so 7 gives
     * 0.
     */
    private int toMode(byte mode) {
        int result = 0;
        if (mode == 0) {
            result = 0;
        } else if (mode == 1) {
            result = 1;
        } else if (mode == 2) {
            result = 2;
        } else if (mode == 3) {
            result = 3;
        }
        else if (mode == 4) {
            result = 4;
        }
        return result;
    }

    private BatteryData parseMode(byte[] data) {
        BatteryData bData = new BatteryData();

        if (data.length < 5) {
            return bData;
        }

        byte header0 = data[1];
        byte header1 = data[2];
        byte header2 = data[3];
        int mode = data[4];

        bData.setBatteryLevel(toMode((byte) mode));
        return bData;
    }

    @Override
    public void onPacket(byte[] data) {
        super.onPacket(data);
        BatteryData bData = parseMode(data);
        responder.onTemperature(bData);
    }

    @Override
    public void bindListener(byte[] data, MarkerCallback callback) {
        this.responder = (TemperatureListener) callback;
        onPacket(data);
    }
}
