package com.evmero.protocol.response;

import static com.evmero.protocol.Frames.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evmero.protocol.data.AlarmStore;
import com.evmero.protocol.listener.AlarmStatusListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Multi-alarm replies (0xB9): read (kept per band until the last packet), set and delete, stored by AlarmStore. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRecordsTest {
    private static final String MAC = "AA:BB:CC:00:00:09";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> got = new ArrayList<>();
    private final AlarmStatusListener listener = data -> got.add(data.toString());

    private static byte[] alarm(int op, int index, int count, int id, int hour, int minute, int day) {
        // result, packet index and count, operation (2 read, 1 set, 0 delete), then the alarm; CRC in bytes 18-19
        return frame(0xB9, 1, index, count, op, id, hour, minute, 1, 0x1F, 0, 0xE8, 0x07, 3, day, 0, 0, 0, 0xAB, 0xCD);
    }

    @Test
    public void readSetAndDelete() {
        RecordResponse response = new RecordResponse();
        response.onResult(MAC, app, listener, alarm(2, 1, 2, 1, 7, 30, 5));
        assertTrue(got.isEmpty());
        response.onResult(MAC, app, listener, alarm(2, 2, 2, 2, 8, 0, 6));
        assertTrue(got.get(0), got.get(0).startsWith("AlarmData2{oprate=READ_SUCCESS_SAVE"));
        assertTrue(got.get(0), got.get(0).contains("alarmHour=7, alarmMinute=30, repeatStatus='0011111', unRepeatDate='2024-03-05'"));
        assertEquals(2, AlarmStore.getInstance(app).getAlarms(MAC).size());

        // the same list again (same CRC) is not stored twice
        response.onResult(MAC, app, listener, alarm(2, 1, 2, 1, 7, 30, 5));
        assertTrue(got.get(1), got.get(1).startsWith("AlarmData2{oprate=READ_SUCCESS_SAME_CRC"));

        response.onResult(MAC, app, listener, alarm(1, 1, 1, 3, 21, 0, 7));
        assertTrue(got.get(2), got.get(2).startsWith("AlarmData2{oprate=SETTING_SUCCESS"));
        response.onResult(MAC, app, listener, alarm(0, 0, 0, 1, 0, 0, 0));
        assertTrue(got.get(3), got.get(3).startsWith("AlarmData2{oprate=CLEAR_SUCCESS"));
        assertEquals(2, AlarmStore.getInstance(app).getAlarms(MAC).size());

        // a set reply for a band without an address is not stored and leaves the others' alarms
        response.onResult("", app, listener, alarm(1, 1, 1, 4, 6, 0, 8));
        assertEquals(2, AlarmStore.getInstance(app).getAlarms(MAC).size());
    }
}
