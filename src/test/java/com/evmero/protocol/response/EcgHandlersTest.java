/*
 * Drives the ECG parsers with hand-built frames and records each listener result as a string in
 * got, checked by index. The live test sends 0x93 frames through MeasureResultParser. The id tests
 * read stored ids with EcgIdHandler, then read records by id through its manual and auto readers,
 * which send requests through a client from Frames.connectedClient. BluetoothClient.written()
 * keeps every frame sent, in order, so its indexes run on across reads in one test.
 */
package com.evmero.protocol.response;

import static com.evmero.protocol.Frames.connectedClient;
import static com.evmero.protocol.Frames.frame;
import static com.evmero.protocol.Frames.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evmero.protocol.listener.IntArrayListener;
import com.evmero.protocol.listener.MultiDataListener;
import com.evmero.protocol.model.data.EcgDetectResult;
import com.evmero.protocol.model.data.EcgDetectState;
import com.evmero.protocol.model.data.MeasureStartInfo;
import com.inuker.bluetooth.library.BluetoothClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** ECG: the live measurement, the stored ids (0x96) and the records read by id (0x97). */
@RunWith(RobolectricTestRunner.class)
public class EcgHandlersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> got = new ArrayList<>();

    @Test
    public void liveMeasurement() {
        MeasureResultParser parser = new MeasureResultParser();
        MultiDataListener listener = new MultiDataListener() {
            public void onEcgSignData(MeasureStartInfo info) { got.add(info.toString()); }
            public void onEcgDetectResult(EcgDetectResult result) { got.add(result.toString()); }
            public void onEcgDetectState(EcgDetectState state) { got.add("state"); }
        };
        // 0xF4 0x01 and 0xFA 0x00, read low byte first, are the 500 and 250 of the first result.
        parser.bindListener(frame(0x93, 1, 1, 0, 0xF4, 0x01, 0xFA, 0x00), listener);
        // Sub-type 1 reaches onEcgDetectState, logged as "state".
        parser.bindListener(frame(0x93, 1, 1, 1), listener);
        // After the eight values 1 to 8 come 72, 16, 40 and 0x0190, which is 400; only the fields
        // asserted below are checked.
        parser.bindListener(frame(0x93, 1, 1, 2, 1, 1, 2, 3, 4, 5, 6, 7, 8, 72, 16, 40, 0x90, 0x01, 0, 100), listener);
        parser.bindListener(frame(0x93, 1, 1, 4), listener);
        // Of these last two frames, only the failed result at index 3 is checked.
        parser.bindListener(frame(0x93, 1, 1, 3), listener);

        assertEquals("MeasureStartInfo{frequency=500, drawFrequency=250}", got.get(0));
        assertEquals("state", got.get(1));
        assertTrue(got.get(2), got.get(2).startsWith("EcgDetectResult{isSuccess=true, type=DATA_FORM_APP"));
        assertTrue(got.get(2), got.get(2).contains("result8=[1, 2, 3, 4, 5, 6, 7, 8], aveHeart=72, aveResRate=16"));
        assertTrue(got.get(3), got.get(3).startsWith("EcgDetectResult{isSuccess=false"));
    }

    @Test
    public void idsThenRecordsById() {
        EcgIdHandler handler = new EcgIdHandler();
        // Binding with a 0x96 frame registers the listener; the ids come in the following packets,
        // and the list arrives on the sub-type 3 frame.
        handler.bindListener(frame(0x96, 2, 1), (IntArrayListener) ids -> got.add(Arrays.toString(ids)));
        // After 0xA2, the length 5 reads low byte first, then the count 2 and the ids 5 and 6 as
        // two-byte low-first values.
        handler.onPacket(frame(0x96, 2, 2, 0, 0xA2, 5, 0, 2, 5, 0, 6, 0));
        handler.onPacket(frame(0x96, 2, 3));
        assertEquals("[5, 6]", got.get(0));

        // manual records: each asks for the next id; the list comes once the last id is done
        BluetoothClient client = connectedClient(app);
        handler.manual.start(client, BluetoothClient.bandAddress, null, new int[]{5, 6}, list -> got.add(list.toString()));
        // Three sections, each a tag, a length and a body: B1 with 8 bytes whose last, 30, is the
        // duration asserted below, B4 with 500 and 250, and B3 with 14 result bytes.
        byte[] record = {(byte) 0xB1, 8, (byte) 0xE8, 0x07, 3, 5, 10, 0, 0, 30,
                (byte) 0xB4, 4, (byte) 0xF4, 0x01, (byte) 0xFA, 0,
                (byte) 0xB3, 14, 1, 1, 2, 3, 4, 5, 6, 7, 8, 75, 16, 40, (byte) 0x90, 0x01};
        // The 32 bytes go out 15 per packet from byte 5, as 15, 15 and 2; the first packet carries
        // sub-type 0 and the rest 1.
        for (int p = 0; p < 3; p++) {
            byte[] packet = frame(0x97, 2, p == 0 ? 0 : 1);
            System.arraycopy(record, p * 15, packet, 5, Math.min(15, record.length - p * 15));
            handler.onPacket(packet);
        }
        handler.onPacket(frame(0x97, 2, 2));
        handler.onPacket(frame(0x97, 2, 3));
        // Runs queued main-looper work, including any posted writes, before written() is checked.
        idle();
        // A request is 0x97, the record kind (2 manual, 3 auto) and the id, zero-padded to 20
        // bytes.
        assertArrayEquals(frame(0x97, 2, 5), BluetoothClient.written().get(0));
        assertArrayEquals(frame(0x97, 2, 6), BluetoothClient.written().get(1));
        String manual = got.get(1);
        assertTrue(manual, manual.startsWith("[EcgDetectResult{isSuccess=true, type=DATA_FORM_HANDLER"));
        assertTrue(manual, manual.contains("frequency=500, drawfrequency=250, duration=30, leadSign=1"));
        assertTrue(manual, manual.contains("aveHeart=75, aveResRate=16, aveHrv=40, aveQT=400"));

        // automatic records take the same ids
        handler.auto.start(client, BluetoothClient.bandAddress, null, new int[]{7}, list -> got.add(list.toString()));
        // The auto record uses tags A1 and A4 in place of B1 and B4; its 16 bytes fill two
        // packets, 15 and 1.
        byte[] auto = {(byte) 0xA1, 8, (byte) 0xE8, 0x07, 3, 6, 9, 0, 0, 20, (byte) 0xA4, 4, (byte) 0xF4, 0x01, (byte) 0xFA, 0};
        // This sub-type 0 packet carries no record bytes; the data follows in packets marked 1.
        handler.onPacket(frame(0x97, 3, 0));
        for (int p = 0; p < 2; p++) {
            byte[] packet = frame(0x97, 3, 1);
            System.arraycopy(auto, p * 15, packet, 5, Math.min(15, auto.length - p * 15));
            handler.onPacket(packet);
        }
        handler.onPacket(frame(0x97, 3, 2));
        idle();
        // Index 2 because the manual read's two requests came first and written() is not cleared
        // between reads.
        assertArrayEquals(frame(0x97, 3, 7), BluetoothClient.written().get(2));
        assertTrue(got.get(2), got.get(2).contains("type=DATA_FORM_AUTO") && got.get(2).contains("duration=20"));
    }

    /**
     * Two reads on one handler must not share a result list; if the second read cleared or reused
     * the first list, the size check would fail.
     */
    @Test
    public void eachManualReadKeepsItsOwnList() {
        EcgIdHandler handler = new EcgIdHandler();
        BluetoothClient client = connectedClient(app);
        List<List<EcgDetectResult>> lists = new ArrayList<>();
        handler.manual.start(client, BluetoothClient.bandAddress, null, new int[]{5}, lists::add);
        // One frame holds the whole record: sub-type 0, then a lone B4 section at byte 5 with 500
        // and 250.
        handler.onPacket(frame(0x97, 2, 0, 0, 0, 0xB4, 4, 0xF4, 0x01, 0xFA, 0));
        handler.onPacket(frame(0x97, 2, 2));
        handler.manual.start(client, BluetoothClient.bandAddress, null, new int[]{6}, lists::add);
        // This time the first value is 0xFA 0x00, 250, so the two lists can be told apart.
        handler.onPacket(frame(0x97, 2, 0, 0, 0, 0xB4, 4, 0xFA, 0, 0xFA, 0));
        handler.onPacket(frame(0x97, 2, 2));

        // the first read's list still holds its own record after the second read
        assertEquals(1, lists.get(0).size());
        assertTrue(lists.toString(), lists.get(0).get(0).toString().contains("frequency=500, drawfrequency=250"));
        assertTrue(lists.toString(), lists.get(1).get(0).toString().contains("frequency=250, drawfrequency=250"));
    }
}
