/*
 * Decodes a batch of sleep packets into SleepDetail records and reports each one to the listener.
 * onFrames drops a 4-byte header from each packet and joins the rest, and splitFrames cuts that
 * stream into frames that each follow a 0xA1 marker and a length. decodeFrame reads each frame's
 * tagged, length-prefixed fields into a DecodedFrame. buildRecord then fills one SleepDetail from
 * the header, schedule and sample fields in a fixed order, and onFrames adds the sample count and
 * interval before calling onResult once per frame.
 */
package com.evmero.protocol.handler.sleep;

import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.ProgressReportListener;
import com.evmero.protocol.model.data.InsomniaTimeData;
import com.evmero.protocol.model.data.SleepDetail;
import com.evmero.protocol.model.data.SleepSummary;
import com.evmero.protocol.model.data.TimeData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class SleepDataDecoder implements SleepFrameSink {

    ProgressReportListener callback;

    public SleepDataDecoder(ProgressReportListener listener) {
        this.callback = listener;
    }

    /**
     * Holds the raw bytes of one frame's fields until they are parsed. A field that never appears
     * stays null, while a field whose length is bad becomes the shared empty array. Without an
     * 0xA6 field, the count stays 0 and the interval stays 1.
     */
    class DecodedFrame {
        private byte[] summary = null;
        private byte[] detailHeader = null;
        private byte[] detailSchedule = null;
        private byte[] samples = null;

        private int sampleCount = 0;
        private int sampleInterval = 1;

        public void setSampleCount(int cnt) {
            sampleCount = cnt;
        }

        public void setSummary(byte[] summary) {
            this.summary = summary;
        }

        public byte[] getSummary() {
            return summary;
        }

        public void setSampleInterval(int interval) {
            sampleInterval = interval;
        }

        public void setDetailHeader(byte[] header) {
            detailHeader = header;
        }

        public byte[] getDetailHeader() {
            return detailHeader;
        }

        public void setDetailSchedule(byte[] schedule) {
            this.detailSchedule = schedule;
        }

        public byte[] getDetailSchedule() {
            return detailSchedule;
        }

        public void setSamples(byte[] samples) {
            this.samples = samples;
        }

        public byte[] getSamples() {
            return samples;
        }

        public int getSampleCount() {
            return sampleCount;
        }

        public int getSampleInterval() {
            return sampleInterval;
        }
    }

    /**
     * Shared zero-length result of readField for a missing or out-of-range field. fillSamples
     * still runs on it and yields empty strings and zero deep sleep, whereas fillHeader and
     * fillSchedule skip it as too short.
     */
    final byte[] emptyBytes = new byte[0];
    /**
     * Passed as the field name to readField, where it selects a two-byte length prefix.
     */
    private static final String emptyText = "";

    /**
     * Order matters here: finishRecord runs last because it computes stats from the filled fields
     * and overwrites the header word 25 value that fillHeader stored.
     */
    private SleepDetail buildRecord(byte[] detailHeader, byte[] schedule, byte[] samples) {
        SleepDetail detail = new SleepDetail();
        fillHeader(detail, detailHeader);
        fillSchedule(detail, schedule);
        fillSamples(detail, samples);
        finishRecord(detail);
        return detail;
    }

    /**
     * Scans for the 0xA1 marker byte and skips any other byte between frames one at a time. The
     * two bytes after the marker give the frame length including those three bytes, so a length of
     * 16 yields a 13-byte body. Scanning stops at the first length below 3 or past the end of the
     * payload, and the frames found so far are kept.
     */
    private List<byte[]> splitFrames(byte[] payload) {
        List<byte[]> frames = new ArrayList<byte[]>();

        int len = payload.length;
        ByteBuffer bf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);

        while (bf.position() < len) {
            byte hdr = bf.get();
            if (hdr != (byte) 0xA1)
                continue;

            if (bf.remaining() < 2)
                break;
            byte typeByte = bf.get();
            // The byte read second is passed first to ConvertUtil.combineBytes, which is the same
            // argument order readField uses for its two length bytes.
            int frameLen = ConvertUtil.combineBytes(bf.get(), typeByte);

            if (frameLen - 3 < 0 || frameLen - 3 > bf.remaining())
                break;

            int idx0 = bf.position();
            // Advance past the body before copying, so that the next loop pass starts after this
            // frame.
            bf.position(idx0 + frameLen - 3);

            byte[] nextFrame = copyRange(payload, frameLen - 3, idx0);
            try {
                frames.add(nextFrame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return frames;
    }

    /**
     * Needs the detail to be fully filled, because the computed total replaces whatever header
     * word 25 held.
     */
    private void finishRecord(SleepDetail detail) {
        detail.computeStats();
        detail.setHeaderWord25(detail.getComputedTotal());
    }

    /**
     * Needs at least 36 bytes, since the highest index read is 35; shorter or null data leaves the
     * detail untouched. Bytes 0–3 and 4–7 form the two TimeData values, bytes 8–16 and 35 are
     * single values, and bytes 17–34 are nine little-endian words at odd offsets.
     */
    private void fillHeader(SleepDetail detail, byte[] data) {
        if (data == null || data.length < 36) {
            return;
        }

        int[] intData = ConvertUtil.bytesToIntArray(data);
        String[] hexData = ConvertUtil.bytesToHexPairs(data);

        TimeData sleepDown = new TimeData(intData[0], intData[1], intData[2], intData[3]);
        TimeData sleepUp = new TimeData(intData[4], intData[5], intData[6], intData[7]);
        detail.setSleepRange(sleepDown, sleepUp);

        detail.setHeaderByte8(intData[8]);
        detail.setHeaderByte9(intData[9]);
        detail.setHeaderByte10(intData[10]);
        detail.setHeaderByte11(intData[11]);
        detail.setHeaderByte12(intData[12]);
        detail.setHeaderByte13(intData[13]);
        detail.setHeaderByte14(intData[14]);

        detail.setHeaderByte15(intData[15]);
        detail.setHeaderByte16(intData[16]);

        // 16位小端数值
        detail.setHeaderWord17(ConvertUtil.hexToInt(hexData[18] + hexData[17]));
        // Each word puts its second byte first, so bytes 0x2C then 0x01 give "012C", which is 300.
        detail.setHeaderWord19(ConvertUtil.hexToInt(hexData[20] + hexData[19]));
        detail.setHeaderWord21(ConvertUtil.hexToInt(hexData[22] + hexData[21]));
        detail.setHeaderWord23(ConvertUtil.hexToInt(hexData[24] + hexData[23]));

        // This value is later replaced by finishRecord once the stats are computed.
        detail.setHeaderWord25(ConvertUtil.hexToInt(hexData[26] + hexData[25]));
        detail.setHeaderWord27(ConvertUtil.hexToInt(hexData[28] + hexData[27]));
        detail.setHeaderWord29(ConvertUtil.hexToInt(hexData[30] + hexData[29]));
        detail.setHeaderWord31(ConvertUtil.hexToInt(hexData[32] + hexData[31]));
        detail.setHeaderWord33(ConvertUtil.hexToInt(hexData[34] + hexData[33]));
        detail.setHeaderByte35(intData[35]);
    }

    /**
     * Reads a length prefix, then returns a copy of that many following bytes and leaves the
     * buffer after them. An empty field name means a two-byte length; any other name means one
     * signed byte, so lengths of 128 and up read as negative and are rejected. field must be the
     * array that bf wraps, because the copy uses bf's position as its index.
     */
    private byte[] readField(ByteBuffer bf, String fieldName, byte[] field) {
        if (!bf.hasRemaining()) {
            return emptyBytes;
        }
        int payloadLen = bf.get();
        if (fieldName.equals("")) {
            if (!bf.hasRemaining()) {
                return emptyBytes;
            }
            byte lenCont = bf.get();
            payloadLen = ConvertUtil.combineBytes(lenCont, (byte)payloadLen);
        }
        if (payloadLen < 0 || payloadLen > bf.remaining()) {
            // Moving to the limit ends the caller's loop, so a bad length drops the rest of the
            // frame.
            bf.position(bf.limit());
            return emptyBytes;
        }
        int idx0 = bf.position();
        bf.position(idx0 + payloadLen);
        byte[] mid = copyRange(field, payloadLen, idx0);
        return mid;
    }

    /**
     * Copies len bytes starting at idx0; a len of 0 gives an empty array.
     */
    private byte[] copyRange(byte[] data, int len, int idx0) {
        byte[] section = new byte[len];
        System.arraycopy(data, idx0, section, 0, len);
        return section;
    }

    /**
     * Data shorter than 8 bytes gives a SleepSummary with nothing set; otherwise bytes 0–7 become
     * four little-endian words.
     */
    private SleepSummary parseSummary(byte[] data) {
        SleepSummary result = new SleepSummary();

        if (data == null || data.length < 8) {
            return result;
        }
        String[] hexData = ConvertUtil.bytesToHexPairs(data);
        result.setSummaryWord0(ConvertUtil.hexToInt(hexData[1] + hexData[0]));
        result.setSummaryWord1(ConvertUtil.hexToInt(hexData[3] + hexData[2]));
        result.setSummaryWord2(ConvertUtil.hexToInt(hexData[5] + hexData[4]));
        result.setSummaryWord3(ConvertUtil.hexToInt(hexData[7] + hexData[6]));

        return result;
    }

    /**
     * Needs at least 44 bytes, because the last end time reads bytes 42–43; shorter data sets
     * nothing.
     */
    private void fillSchedule(SleepDetail detail, byte[] schedule) {
        if (schedule == null || schedule.length < 44) {
            return;
        }
        int[] intData = ConvertUtil.bytesToIntArray(schedule);
        String[] hexData = ConvertUtil.bytesToHexPairs(schedule);
        detail.setScheduleByte0(intData[0]);
        detail.setScheduleByte1(intData[1]);
        detail.setScheduleByte2(intData[2]);
        detail.setScheduleByte3(intData[3]);

        // 10段失眠时间，分钟数拆成时和分
        List<InsomniaTimeData> ait = new ArrayList<InsomniaTimeData>();
        // Start times sit at bytes 4–23 and end times at bytes 24–43, each a little-endian count
        // of minutes; 0x01A4 is 420 minutes, which gives 7 and 0.
        for (int i = 0; i < 10; i++) {
            String binLeft = hexData[5 + 2 * i] + hexData[4 + 2 * i];
            int sleepTime = ConvertUtil.hexToInt(binLeft);

            String binRight = hexData[25 + 2 * i] + hexData[24 + 2 * i];
            int wakeupTime = ConvertUtil.hexToInt(binRight);

            TimeData sleepTD = new TimeData(sleepTime / 60, sleepTime % 60);
            TimeData wakeupTD = new TimeData(wakeupTime / 60, wakeupTime % 60);
            InsomniaTimeData it = new InsomniaTimeData(sleepTD, wakeupTD);
            ait.add(it);
        }

        detail.setInsomniaList(ait);
    }

    /**
     * Null or odd-length samples leave the detail unchanged; each pair of bytes is one
     * little-endian sample.
     */
    private void fillSamples(SleepDetail detail, byte[] samples) {
        if (samples == null) {
            return;
        }
        int numBytes = samples.length;
        if (numBytes % 2 != 0) {
            return;
        }
        String[] hexData = ConvertUtil.bytesToHexPairs(samples);
        StringBuffer sb = new StringBuffer();
        int deepCount = 0;

        for (int i = 0; i < numBytes / 2; i++) {
            String binLeft = hexData[2 * i + 1] + hexData[2 * i];

            // 高3位为睡眠类型
            int type = ConvertUtil.hexToInt(binLeft);
            // A sample of 0x6123 masks to 0x6000 and shifts to 3. Values 5–7 are clamped to 4, so
            // each sample adds one digit from 0 to 4 to the sleep line.
            type = (type & 0xe000) >> 13;
            if (type > 4) {
                type = 4;
            }

            // Only samples of type 3 count toward deep sleep.
            if (type == 3) {
                deepCount++;
            }

            sb.append(type);
        }

        StringBuffer sbb = new StringBuffer();
        for (int i = 0; i < hexData.length; i++) {
            sbb.append(hexData[i]);
        }
        detail.setSampleHex(sbb.toString());
        detail.setSleepLine(sb.toString());

        // Integer division drops any remainder. The result uses getSampleDuration as the record
        // holds it at this point, before onFrames sets its sample count and interval.
        detail.setDeepSleepDuration(deepCount * detail.getSampleDuration() / 60);
    }

    /**
     * Each packet copies its bytes from index 4 onward into a 16-byte slot at i*16. Three 20-byte
     * packets therefore make a 48-byte payload, with packet 1 filling bytes 16–31. A packet
     * shorter than 20 bytes leaves the rest of its slot zero.
     */
    private byte[] joinPayloads(List<byte[]> payloads) {
        if (payloads.isEmpty()) {
            return new byte[0];
        }

        // 每包去掉4字节包头后拼接
        int fullLen = payloads.size() * 16;
        byte[] payload = new byte[fullLen];
        for (int i = 0; i < payloads.size(); i++) {
            byte[] pack = payloads.get(i);
            for (int ck = 4; ck < pack.length; ck++)
                payload[i * 16 + ck - 4] = pack[ck];
        }
        return payload;
    }

    /**
     * Reads one tag byte at a time. Tags 0xA2 to 0xA5 store the next field, 0xA6 supplies the
     * count and interval from its first two bytes, and any other byte is skipped. A repeated tag
     * overwrites the earlier field.
     */
    private DecodedFrame decodeFrame(byte[] packet) {

        DecodedFrame data = new DecodedFrame();
        int len = packet.length;
        ByteBuffer bf = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN);

        while (bf.position() < len) {

            // get returns a signed byte widened to int, which is why the cases compare against
            // byte-cast constants.
            int flag = bf.get();
            switch (flag) {
                case (byte) 0xA2:
                    byte[] mid0 = readField(bf, emptyText, packet);
                    data.setSummary(mid0);
                    break;
                case (byte) 0xA3:
                    byte[] mid1 = readField(bf, emptyText, packet);
                    data.setDetailHeader(mid1);
                    break;
                case (byte) 0xA4:
                    byte[] mid2 = readField(bf, emptyText, packet);
                    data.setDetailSchedule(mid2);
                    break;
                case (byte) 0xA5:
                    byte[] mid3 = readField(bf, emptyText, packet);
                    data.setSamples(mid3);
                    break;
                case (byte) 0xA6:
                    byte[] mid4 = readField(bf, emptyText, packet);
                    int[] pair = ConvertUtil.bytesToIntArray(mid4);
                    if (pair != null && pair.length >= 1)
                        data.setSampleCount(pair[0]);
                    if (pair != null && pair.length >= 2)
                        data.setSampleInterval(pair[1]);
                    break;
            }
        }

        return data;
    }

    /**
     * Calls onResult once for each frame that decodes without an exception. A frame that throws is
     * skipped after its stack trace prints. An empty packet list produces no callbacks.
     */
    @Override
    public void onFrames(List<byte[]> packets) {
        byte[] payload = joinPayloads(packets);

        List<byte[]> frames = splitFrames(payload);

        for (int i = 0; i < frames.size(); i++) {
            byte[] packet = frames.get(i);
            DecodedFrame result = null;
            try {
                result = decodeFrame(packet);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            if (result == null) {
                continue;
            }
            byte[] detailHeader = result.getDetailHeader();
            byte[] schedule = result.getDetailSchedule();
            byte[] samples = result.getSamples();
            SleepSummary sls = parseSummary(result.getSummary());

            SleepDetail record = buildRecord(detailHeader, schedule, samples);
            // Sample count and interval reach the record only here, after buildRecord has
            // finished.
            record.setSampleCount(result.getSampleCount());
            record.setSampleInterval(result.getSampleInterval());
            callback.onResult(record);
        }
    }

}
