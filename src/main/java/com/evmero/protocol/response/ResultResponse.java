/*
 * Turns a night wrist-turn settings packet into NightTurnWristData and passes it to a
 * NightTurnWristListener. bindListener stores the callback, then runs onPacket to parse and
 * deliver. A packet of three bytes or fewer is short: it holds only the operation byte and an
 * on/off flag, and it gets a default 8:00 to 22:00 window. A longer packet holds start and end
 * times at indexes 3 to 6, a mode byte at 7 and levels at 8 and 9.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.NightTurnWristListener;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.model.data.NightTurnWristData;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.model.state.SuccessState;

public class ResultResponse extends BaseResponse {
    NightTurnWristListener listener;

    /**
     * Only 0x01 gives true; 0x00 and any other value give false.
     */
    private boolean isEnabled(byte  data){
        if ((data != 0x01) && (data != 0x00)) {
            return false;
        }
        return data==1;
    }

    /**
     * Only 0x01 gives true; 0x02 and any unlisted value give false.
     */
    private boolean isModeOne(byte  data){
        if ((data != 0x01) && (data != 0x02)) {
            return false;
        }
        return data==1;
    }

    private NightTurnWristData parseInfo(byte[] data) {
        NightTurnWristData nightTurnWristData = new NightTurnWristData();
        // Here the enabled flag records whether the packet is long, not a state read from the
        // device.
        nightTurnWristData.setEnabled(!this.isShortPacket(data));
        nightTurnWristData.setStatus(parseOperation(data));
        nightTurnWristData.setWristStatusOpen(parseFlag(data));
        int[] timeArray = parseTimeArray(data);
        nightTurnWristData.setStartTime(new TimeData(timeArray[0], timeArray[1]));
        nightTurnWristData.setEndTime(new TimeData(timeArray[2], timeArray[3]));
        int[] ints = ConvertUtil.bytesToIntArray(data);
        // At least 10 values are required, so that indexes 8 and 9 exist.
        if (!isShortPacket(data) && (ints.length >= 10)) {
            nightTurnWristData.setLevel(ints[8]);
            nightTurnWristData.setDefaultLevel(ints[9]);
        }
        return nightTurnWristData;
    }

    private boolean isShortPacket(byte[] data) {
        return data.length <= 3;
    }

    private boolean parseFlag(byte[] data) {
        // A short packet takes its flag from index 2; a long one takes it from the mode byte at
        // index 7, so it needs at least 8 bytes.
        if (isShortPacket(data)) {
            return isEnabled(data[2]);
        } else {
            return isModeOne(data[7]);
        }
    }

    private int[] parseTimeArray(byte[] data) {
        int[] ints = ConvertUtil.bytesToIntArray(data);
        int[] result = new int[4];
        //短包没有时间，默认8:00到22:00
        if (this.isShortPacket(data)) {

            result[0] = 8;
            result[1] = 0;

            result[2] = 22;
            result[3] = 0;
        } else {
            // Long packet: indexes 3 and 4 hold the start hour and minute, 5 and 6 the end hour
            // and minute.
            result[0] = ints[3];
            result[1] = ints[4];

            result[2] = ints[5];
            result[3] = ints[6];
        }
        return result;
    }

    @Override
    public void onPacket(byte[] value) {
        NightTurnWristData nightTurnWristData = parseInfo(value);
        listener.onNightTurnWrist(nightTurnWristData);
    }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        // The cast throws ClassCastException if the callback is not a NightTurnWristListener.
        this.listener = (NightTurnWristListener) callback;
        onPacket(value);
    }

    /**
     * Byte 1 gives the result: 0x01 success, 0x00 fail, and a missing or other value UNKONW.
     */
    public SuccessState parseOperation(byte[] data) {
        if (data.length < 2) {
            return SuccessState.UNKONW;
        }
        byte optByte = data[1];
        if ((optByte != 0x01) && (optByte != 0x00)) {
            return SuccessState.UNKONW;
        }
        return optByte == 0x01 ? SuccessState.SUCCESS : SuccessState.FAIL;
    }
}
