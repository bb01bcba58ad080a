/*
 * Turns a 20-byte measurement result frame into a DrinkData record for an ItemListener.
 * bindListener saves the listener and passes the first frame to onPacket. parseMeasureResult
 * rebuilds start and wake-up times from the frame bytes. onPacket reports a record only when both
 * times form valid dates, and it also signals onStart based on the status bytes.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.ItemListener;
import com.evmero.protocol.model.data.DrinkData;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.DateUtil;

public class MeasureResultResponse extends BaseResponse {
    ItemListener measureListener;

    @Override
    public void onPacket(byte[] data) {
        super.onPacket(data);
        if (data.length < 20) {
            return;
        }
        int measureState1 = data[1];
        int measureState2 = data[2];
        int measureState3 = data[3];
        DrinkData drinkData = parseMeasureResult(data);
        // A null start time means parseMeasureResult rejected one of the dates, so nothing is
        // reported for that frame.
        if (drinkData.getDrinkStartTime() != null) {
            measureListener.onItem(measureState1, drinkData);
        }
        // onStart fires when bytes 2 and 3 are both -1 or both 0, or when byte 1 is 0. A single
        // frame can therefore trigger both onItem and onStart.
        if ((measureState2 == measureState3 && measureState2 == -1)
                ||
                (measureState2 == measureState3 && measureState2 == 0)
                ||
                measureState1 == 0) {
            measureListener.onStart();
            return;
        }
    }

    @Override
    public void bindListener(byte[] data, MarkerCallback callback) {
        measureListener = (ItemListener) callback;
        onPacket(data);
    }

    private DrinkData parseMeasureResult(byte[] value) {
        DrinkData data = new DrinkData();

        TimeData startTime = new TimeData();
        TimeData wakeupTime = new TimeData();
        int[] parsedValue = ConvertUtil.bytesToIntArray(value);

        // The frame carries no year, so both times use the current year; month, day, hour and
        // minute come from bytes 4-7 and bytes 10-13.
        startTime.setYear(TimeData.getCurrentYear());
        startTime.setMonth(parsedValue[4]);
        startTime.setDay(parsedValue[5]);
        startTime.setHour(parsedValue[6]);
        startTime.setMinute(parsedValue[7]);
        wakeupTime.setYear(TimeData.getCurrentYear());
        wakeupTime.setMonth(parsedValue[10]);
        wakeupTime.setDay(parsedValue[11]);
        wakeupTime.setHour(parsedValue[12]);
        wakeupTime.setMinute(parsedValue[13]);

        String dateString = startTime.formatDateHourMinute();
        boolean validDateTime = DateUtil.isValidDateMinute(dateString);
        // An invalid start or wake-up time returns the empty DrinkData, whose start time stays
        // null.
        if (!validDateTime) {
            return data;
        }
        dateString = wakeupTime.formatDateHourMinute();
        validDateTime = DateUtil.isValidDateMinute(dateString);
        if (!validDateTime) {
            return data;
        }
        boolean drinkAllergy = parsedValue[15] == 0 ? false : true;

        data.setDrinkStartTime(startTime);
        data.setDrinkWakeupTime(wakeupTime);
        data.setDrinkLevel(parsedValue[14]);
        data.setDrinkAllergy(drinkAllergy);
        return data;

    }


}
