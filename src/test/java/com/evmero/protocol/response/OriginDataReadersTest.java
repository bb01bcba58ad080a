/*
 * Drives the paged readers of stored band data with packets built in the test and checks the
 * records they hand to their listeners. Each reader is started with the same Bluetooth client, the
 * client's bandAddress and a shared read setting before any packet is fed. After that, packets go
 * in one at a time in order. In every test the listener's onStart is the callback heard last, so
 * "done" is expected after the records. The 0xDF test builds a whole TLV block with its header and
 * checks that a block with a wrong 16-bit sum is dropped while the round still ends.
 */
package com.evmero.protocol.response;

import static com.evmero.protocol.Frames.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evmero.protocol.listener.HalfHourDataListener;
import com.evmero.protocol.listener.HalfHourProgressListener;
import com.evmero.protocol.listener.HeartRateListener;
import com.evmero.protocol.listener.NightDataListener;
import com.evmero.protocol.listener.SummaryListener;
import com.evmero.protocol.model.data.ExtendedOriginData;
import com.evmero.protocol.model.data.HrvOriginData;
import com.evmero.protocol.model.data.OriginData;
import com.evmero.protocol.model.data.OriginHalfHourData;
import com.evmero.protocol.model.data.OriginSportItem;
import com.evmero.protocol.model.data.Spo2hOriginData;
import com.evmero.protocol.model.data.SportModelOriginHeadData;
import com.evmero.protocol.model.data.FunctionSupport;
import com.evmero.protocol.model.state.SupportState;
import com.evmero.protocol.setting.ReadOriginSetting;
import com.evmero.protocol.storage.SdkInfoWriter;
import com.inuker.bluetooth.library.BluetoothClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The paged readers of stored data: 5-minute data (0xD1, 0xDF), HRV (0xD9), SpO2 (0xD2), sport mode (0xD4). */
@RunWith(RobolectricTestRunner.class)
public class OriginDataReadersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothClient client = new BluetoothClient(app);
    /**
     * This holds the reported records, list sizes and the "done" marker in arrival order; JUnit
     * gives each test method a fresh one.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * One read setting is passed to the start call of every reader in this class.
     */
    private final ReadOriginSetting oneDay = new ReadOriginSetting(0, 1, true, 1);

    @Test
    public void fiveMinuteRecordsOfToday() {
        FunctionSupport full = new FunctionSupport();
        full.setSportModeFunction(SupportState.UNSUPPORT);      // full record layout
        SdkInfoWriter.getInstance(app).saveFunctionSupport(full);
        PagedDataFetcher fetcher = new PagedDataFetcher() {{ context = app; }};
        fetcher.startFetch(client, BluetoothClient.bandAddress, null, oneDay);
        // The record's day byte is today's day of month, to match the record this test expects as
        // today's.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // After the day come the hour and minute 9, 30, then 100 steps, then 1, 44, which gives
        // the sport value 1 * 256 + 44 = 300, then the heart rate 72, as asserted below.
        fetcher.startWithCallback(frame(0xD1, 1, 0, 1, 0, 0, 0, today, 9, 30, 0, 100, 1, 44, 72), new NightDataListener() {
            public void onOriginData(OriginData data) { got.add(data); }
            public void onHalfHourData(OriginHalfHourData data) { got.add(data); }
            public void onStart() { got.add("done"); }
            public void onProgress(float progress) { }
            public void onComplete(int flag, String message, int totalPkg, int packetSize) { }
        });
        assertTrue(got.get(0).toString(), got.get(0).toString().contains("rateValue=72, sportValue=300, stepValue=100"));
        // A half-hour summary is reported after the five-minute record.
        assertTrue(got.get(1) instanceof OriginHalfHourData);
        assertEquals("done", got.get(2));
    }

    /** A 0xDF block: its TLV body (B1..B8) after a header carrying the body length and its 16-bit sum. */
    private List<byte[]> dfBlock(int sumDelta) {
        // 106 bytes is exactly the TLV content written below. B1 takes 6 bytes, B2 takes 12, and
        // B3 to B6 take 7 each (28). B7 takes its 2-byte head plus 51 bytes (53), and B8 takes 7.
        // In all, 6 + 12 + 28 + 53 + 7 = 106.
        byte[] body = new byte[106];
        int at = 0;
        // B2 opens with 0x01, 0xF4, the big-endian 500 that the record reports as stepValue.
        int[][] frames = {
                {0xB1, 3, 5, 10, 0},
                {0xB2, 0x01, 0xF4, 0x00, 0x64, 0x01, 0x90, 0x00, 0x32, 2, 0},
                {0xB3, 1, 2, 3, 4, 5}, {0xB4, 1, 2, 3, 4, 5}, {0xB5, 1, 2, 3, 4, 5}, {0xB6, 1, 2, 3, 4, 5}};
        // Each entry is written as its tag, its value length (the array length minus the tag),
        // then the value bytes.
        for (int[] f : frames) {
            body[at++] = (byte) f[0];
            body[at++] = (byte) (f.length - 1);
            for (int i = 1; i < f.length; i++) body[at++] = (byte) f[i];
        }
        body[at++] = (byte) 0xB7;
        body[at++] = 51;
        // The 51 value bytes of B7 are left as zeros and skipped.
        at += 51;
        // B8 carries 120 and 80, which come back as the record's highValue and lowValue.
        int[] b8 = {0xB8, 5, 120, 80, 70, 70, 70};
        for (int v : b8) body[at++] = (byte) v;
        // The sum starts at sumDelta, so a caller can make it wrong by a set amount; 0 keeps the
        // true sum.
        int sum = sumDelta;
        // Bytes are added unsigned. The body sum is at most 106 * 255 = 27030, so with a small
        // delta it fits in 16 bits.
        for (byte b : body) sum += b & 0xFF;
        List<byte[]> packets = new ArrayList<>();
        // The header carries the body length 106 and the sum, low byte first.
        packets.add(frame(0xDF, 1, 0, 0, 1, 0, 7, 0, 0, 0, 106, sum & 0xFF, sum >> 8));
        // Seven packets of up to 16 body bytes cover the 106 bytes: six full ones (96 bytes) and a
        // last one of 10. Each is numbered from 1, and its bytes go in after the frame's first
        // four; the Math.min keeps the last copy inside the body.
        for (int p = 0; p < 7; p++) {
            byte[] packet = frame(0xDF, 1, 0, p + 1);
            System.arraycopy(body, p * 16, packet, 4, Math.min(16, 106 - p * 16));
            packets.add(packet);
        }
        // The closing frame is fed after the last body packet.
        packets.add(frame(0xDF, 0xFF, 0xFF));
        return packets;
    }

    private void readDf(List<byte[]> packets) {
        // A new reader for each call keeps the two runs of the sum test apart.
        HistoryDataReader reader = new HistoryDataReader();
        reader.startRead(client, BluetoothClient.bandAddress, null, oneDay);
        HalfHourDataListener listener = new HalfHourDataListener() {
            public void onHalfHourBps(List<Spo2hOriginData> bps) { }
            // The five-minute records are kept whole, and the HRV list only by its size.
            public void onHalfHourRates(List<ExtendedOriginData> rates) { got.addAll(rates); }
            public void onHalfHourSports(List<HrvOriginData> sports) { got.add(sports.size()); }
            public void onHalfHourSummary(OriginHalfHourData data) { }
            public void onStart() { got.add("done"); }
            public void onProgress(float progress) { }
            public void onComplete(int flag, String message, int totalPkg, int packetSize) { }
        };
        // Packets go in the order built: the header, body packets 1 to 7, then the closing frame.
        for (byte[] packet : packets) {
            reader.startWithCallback(packet, listener);
        }
    }

    @Test
    public void dfBlocksPassTheirSumCheck() {
        readDf(dfBlock(0));
        String record = got.get(0).toString();
        // The 500 comes from B2's first pair, and 120/80 from B8.
        assertTrue(record, record.contains("stepValue=500, highValue=120, lowValue=80"));
        assertTrue(record, record.contains("calValue=10.0, disValue=0.4"));
        assertEquals(5, got.get(1));            // one HRV value per minute of the B7 frame
        assertEquals("done", got.get(2));

        // The first run's results are cleared so the second run is checked alone.
        got.clear();
        readDf(dfBlock(1));                     // a block whose sum does not match is dropped
        // Only the end marker arrives, with no record and no HRV list.
        assertEquals(1, got.size());
        assertEquals("done", got.get(0));
    }

    @Test
    public void hrvRoundReportsItsRecords() {
        HeartRateMeasureHandler handler = new HeartRateMeasureHandler();
        handler.start(client, BluetoothClient.bandAddress, null, oneDay);
        handler.bindListener(frame(0xD9, 1, 0, 1, 0, 0, 10, 30, 1, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69), new HalfHourProgressListener() {
            public void onStart() { got.add("done"); }
            public void onProgress(float progress) { }
            public void onPartial(int round, String date, int score) { }
            public void onComplete(int flag, String message, int totalPkg, int packetSize) { }
            public void onHalfHourData(HrvOriginData data) { got.add(data); }
        });
        String record = got.get(0).toString();
        // The ten bytes 60 to 69 come back as the record's rate text, with their decimal values
        // joined.
        assertTrue(record, record.contains("currentPackNumber=1, allCurrentPackNumber=1, rate='60616263646566676869'"));
        assertEquals("done", got.get(1));
    }

    @Test
    public void spo2RecordsCarryTheirOxygenValue() {
        MeasureResponseHandler handler = new MeasureResponseHandler();
        handler.start(client, BluetoothClient.bandAddress, null, oneDay, false);
        // The last byte, 97, comes back as the record's oxygenValue.
        handler.bindListener(frame(0xD2, 1, 0, 1, 0, 0, 2, 5, 97), new SummaryListener() {
            public void onStart() { got.add("done"); }
            public void onProgress(float progress) { }
            public void onComplete(int flag, String message, int totalPkg, int packetSize) { }
            public void onSummary(Spo2hOriginData data) { got.add(data); }
        });
        String record = got.get(0).toString();
        assertTrue(record, record.contains("oxygenValue=97"));
        assertEquals("done", got.get(1));
    }

    @Test
    public void sportModeRecordOfOneDay() {
        OriginSportReader reader = new OriginSportReader();
        reader.start(client, BluetoothClient.bandAddress, null, 1);
        // The 42-byte head is split over three packets of 14 bytes each.
        byte[] head = new byte[42];                       // start 2024-03-05 08:00:00, stop 08:30:00, 5000 m
        // Start and stop differ by 30 minutes, reported as sportTime=1800 seconds. The last pair
        // 0x88, 0x13 is little-endian 0x1388 = 5000, reported as a distance of 5.0 km.
        int[] fields = {0, 0xE8, 0x07, 3, 5, 8, 0, 0, 0xE8, 0x07, 3, 5, 8, 30, 0, 0, 0, 0, 0, 0x88, 0x13};
        for (int i = 0; i < fields.length; i++) head[i] = (byte) fields[i];
        HeartRateListener listener = new HeartRateListener() {
            public void onStart() { got.add("done"); }
            public void onHeartRate(SportModelOriginHeadData data) { got.add(data); }
            // The list is copied, so the stored items stay as they were at the call.
            public void onHeartRateList(List<OriginSportItem> items) { got.add(new ArrayList<>(items)); }
            public void onProgress(float progress) { }
        };
        for (int p = 0; p < 3; p++) {
            // Each packet carries its number, 1 to 3, and its 14 head bytes go in after the
            // frame's first six.
            byte[] packet = frame(0xD4, p + 1, 0, 4, 0);
            System.arraycopy(head, p * 14, packet, 6, 14);
            reader.bindListener(packet, listener);
        }
        // The fourth packet holds one sport item with heart rate 120. The head's averRate checked
        // below is 120 as well, though the head bytes carry no nonzero value past the distance.
        reader.bindListener(frame(0xD4, 4, 0, 4, 0, 0, 120), listener);

        String headText = got.get(0).toString();
        assertTrue(headText, headText.contains("sportTime=1800(秒)") && headText.contains("distance=5.0(km)"));
        assertTrue(headText, headText.contains("averRate=120"));
        // The element is cast back because got holds plain Objects.
        assertEquals(120, ((List<OriginSportItem>) got.get(1)).get(0).getHeartRate());
        assertEquals("done", got.get(2));
    }
}
