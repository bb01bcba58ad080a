/*
 * Feeds hand-built sleep payloads through both 0xE0 parsers and checks the SleepData they report.
 * packets cuts each payload into 20-byte frames, and the listener collects every result in order.
 * The classic test sets a 96-byte record's head, bit line and one correction range; the precise
 * test builds an A1 frame holding the total length, then sections A3 to A6, each a tag, a two-byte
 * low-first length and its bytes.
 */
package com.evmero.protocol.handler.sleep;

import static com.evmero.protocol.Frames.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmero.protocol.listener.ProgressReportListener;
import com.evmero.protocol.model.data.SleepData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Sleep read (0xE0): the classic 96-byte records and the precise tagged frames. */
@RunWith(RobolectricTestRunner.class)
public class SleepDecodersTest {
    private final List<SleepData> results = new ArrayList<>();
    private final ProgressReportListener listener = new ProgressReportListener() {
        public void onStart() { }
        public void onFailure(String message, int errorCode) { }
        public void onResult(SleepData result) { results.add(result); }
        public void onProgress(float progress) { }
    };

    /** Splits a payload into 0xE0 packets: 4 header bytes (count in byte 1), 16 payload bytes. */
    private static List<byte[]> packets(byte[] payload, int count) {
        List<byte[]> packets = new ArrayList<>();
        // Loops while a slice starts inside the payload: 96 bytes give 6 packets, 105 give 7, the
        // last zero-padded by frame.
        for (int p = 0; p * 16 < payload.length; p++) {
            byte[] packet = frame(0xE0, count, p);
            // Math.min trims the last copy so it never reads past the payload's end.
            System.arraycopy(payload, p * 16, packet, 4, Math.min(16, payload.length - p * 16));
            packets.add(packet);
        }
        return packets;
    }

    @Test
    public void classicRecordMasksTheCorrectedRanges() {
        byte[] record = new byte[96];
        int[] head = {0, 1, 15, 23, 0, 1, 16, 7, 0, 1, 3, 4};   // down 01-15 23:00, up 01-16 07:00, calibrate, light 3, quality 4
        for (int i = 0; i < head.length; i++) record[i] = (byte) head[i];
        record[12] = (byte) 0xF0;      // sleep bits 1111 0000 ...
        record[43] = 16;               // 16 valid bits
        record[55] = 1;                // one range to correct: bits 4 to 6
        record[45] = 4;
        record[57] = 6;
        new SleepDataParser(listener).onFrames(packets(record, 1));

        SleepData sleep = results.get(0);
        // The expected line puts 2 at bits 4 and 5 only, so the range 4 to 6 excludes its end; the
        // other bits keep the raw 0xF0 0x00 pattern.
        assertEquals("1111220000000000", sleep.getSleepLine());
        assertEquals(4, sleep.getSleepQuality());
        // The date follows the fall-asleep day, 01-15, not the wake day.
        assertTrue(sleep.getDate().endsWith("-01-15"));
        // 80 is five times the 16 valid bits.
        assertTrue(sleep.toString().contains("allSleepTime=80"));
    }

    @Test
    public void preciseRecordReadsHeaderScheduleAndSamples() {
        // 105 is 3 for the A1 head plus 39, 47, 11 and 5 for the A3, A4, A5 and A6 sections,
        // matching the length written into A1.
        byte[] frame = new byte[105];
        int at = 0;
        frame[at++] = (byte) 0xA1;
        frame[at++] = 105;                     // frame length, low byte first
        frame[at++] = 0;
        frame[at++] = (byte) 0xA3;             // header: down 03-02 22:30, up 03-03 06:10
        frame[at++] = 36;
        frame[at++] = 0;
        int[] header = {3, 2, 22, 30, 3, 3, 6, 10};
        for (int i = 0; i < 36; i++) frame[at++] = (byte) (i < header.length ? header[i] : 0);
        frame[at++] = (byte) 0xA4;             // schedule: first insomnia 05:00 to 05:20, minutes low byte first
        frame[at++] = 44;
        frame[at++] = 0;
        byte[] schedule = new byte[44];
        // Bytes 4 and 5 hold 0x012C, which is 300, and bytes 24 and 25 hold 0x0140, which is 320,
        // giving 05:00 and 05:20.
        schedule[4] = 0x2C;
        schedule[5] = 0x01;
        schedule[24] = 0x40;
        schedule[25] = 0x01;
        System.arraycopy(schedule, 0, frame, at, 44);
        at += 44;
        frame[at++] = (byte) 0xA5;             // samples, low byte first: type in the top 3 bits, deep = 3
        frame[at++] = 8;
        frame[at++] = 0;
        int[] samples = {0, 0x60, 0x05, 0x20, 0, 0x60, 0, 0};
        for (int s : samples) frame[at++] = (byte) s;
        frame[at++] = (byte) 0xA6;             // 4 samples, 1 minute each
        frame[at++] = 2;
        frame[at++] = 0;
        frame[at++] = 4;
        // This last write does not advance, so the final byte lands at index 104, the frame's end.
        frame[at] = 1;
        new SleepDataDecoder(listener).onFrames(packets(frame, 1));

        SleepData sleep = results.get(0);
        assertEquals("3130", sleep.getSleepLine());
        assertTrue(sleep.getDate().endsWith("-03-02"));
        String text = sleep.toString();
        assertTrue(text, text.contains("deepSleepTime=2, lowSleepTime=2, allSleepTime=4"));
        assertTrue(text, text.contains("InsomniaTimeData{startTime=05:00, stopTime=05:20}"));
    }
}
