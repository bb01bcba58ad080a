/*
 * Turns a long-sitting reminder reply into LongSeatData and delivers it to a NightTurnListener
 * when bindListener is called. It picks the action byte, and the optional open flag, by packet
 * length. It then rejects unsupported or unrecognized codes. Finally it combines the action with
 * the result byte into one state before reading the time window and the threshold.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.NightTurnListener;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.model.data.LongSeatData;
import com.evmero.protocol.model.state.OpenCloseReadCheckState;

public class StatusResponse extends BaseResponse {
    NightTurnListener listener;

    private LongSeatData parseStatus(byte[] data) {
        LongSeatData longSeatData = new LongSeatData();
        // Fewer than 8 bytes cannot reach the action byte, so only UNKONW is set.
        if (data.length < 8) {
            longSeatData.setStatus(OpenCloseReadCheckState.UNKONW);
            return longSeatData;
        }
        byte typeByte;
        // An 8-byte packet has the action at index 7; a longer one puts the open flag at 7 and the
        // action at 8.
        if (data.length < 9) {
            typeByte = data[7];
        } else {
            typeByte = data[8];
            longSeatData.setOpen(data[7] == 0x01);
        }
        byte optByte = data[1];

        // 0x10 at index 1 or 3 marks the command as unsupported, and this check runs before the
        // action and result codes are checked.
        if (data[1] == 0x10 || data[3] == 0x10) {
            longSeatData.setStatus(OpenCloseReadCheckState.UNSUPPORT);
            return longSeatData;
        }
        if ((typeByte != 0x01) && (typeByte != 0x00) && (typeByte != (byte) 0x02)) {
            longSeatData.setStatus(OpenCloseReadCheckState.UNKONW);
            return longSeatData;
        }
        if ((optByte != 0x01) && (optByte != 0x00)) {
            longSeatData.setStatus(OpenCloseReadCheckState.UNKONW);
            return longSeatData;
        }
        // For example, action 0x02 with result 0x01 gives READ_SUCCESS, and action 0x00 with
        // result 0x00 gives CLOSE_FAIL.
        OpenCloseReadCheckState operateState = typeByte == 0x01 ?
                (optByte == 0x01 ? OpenCloseReadCheckState.OPEN_SUCCESS : OpenCloseReadCheckState.OPEN_FAIL)
                : typeByte == 0x00 ? (optByte == 0x01 ? OpenCloseReadCheckState.CLOSE_SUCCESS : OpenCloseReadCheckState.CLOSE_FAIL) :
                typeByte == 0x02 ? (optByte == 0x01 ? OpenCloseReadCheckState.READ_SUCCESS : OpenCloseReadCheckState.READ_FAIL) :
                        OpenCloseReadCheckState.UNKONW;
        longSeatData.setStatus(operateState);
        int[] ints = ConvertUtil.bytesToIntArray(data);
        // Indexes 2 to 5 hold the start hour and minute, then the end hour and minute; index 6
        // holds the threshold.
        longSeatData.setStartHour(ints[2]);
        longSeatData.setStartMinute(ints[3]);
        longSeatData.setEndHour(ints[4]);
        longSeatData.setEndMinute(ints[5]);
        longSeatData.setThreshold(ints[6]);
        return longSeatData;
    }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        // Each call replaces the listener, and the cast throws ClassCastException if the callback
        // is not a NightTurnListener.
        this.listener = (NightTurnListener) callback;
        LongSeatData longSeatData = parseStatus(value);
        listener.onLongSeat(longSeatData);
    }
}
