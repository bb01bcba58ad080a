/*
 * Parses sleep history, sent as packets of at least 20 bytes, into SleepData records. onFrames
 * turns each packet into a SleepPacket that carries 16 content bytes. parsePackets joins those
 * contents and cuts them into 96-byte records, and parseSleepRecord decodes each record's times,
 * quality and sleep bitmap. validateRecord then passes on to the listener only records with a
 * non-empty, valid date and a quality other than 255.
 */
package com.evmero.protocol.handler.sleep;

import android.text.TextUtils;

import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.DateUtil;
import com.evmero.protocol.listener.ProgressReportListener;
import com.evmero.protocol.model.SleepPacket;
import com.evmero.protocol.model.data.SleepData;
import com.evmero.protocol.model.data.TimeData;

import java.util.ArrayList;
import java.util.List;

public class SleepDataParser implements SleepFrameSink {

    private static final String emptyText = "";

    ProgressReportListener callback;

    public SleepDataParser(ProgressReportListener listener) {
        this.callback = listener;
    }

    /**
     * strData holds one record as two-digit hex strings and needs at least 67 entries. Any failed
     * check returns a bare SleepData instead of throwing.
     */
    private SleepData parseSleepRecord(String[] strData) {
        int[] intData = new int[strData.length];
        for (int i = 0; i < strData.length; i++) {
            intData[i] = Integer.valueOf(strData[i], 16);
        }

        TimeData sleepDown = new TimeData(intData[1], intData[2], intData[3], intData[4]);
        TimeData sleepUp = new TimeData(intData[5], intData[6], intData[7], intData[8]);

        //断言入睡时间不能大于起床时间
        if (sleepDown.formatDateHourMinute().compareTo(sleepUp.formatDateHourMinute()) > 0) {
            String msg = "入睡时间大于起床时间,入睡=" + sleepDown.formatDateHourMinute() + "" + sleepUp.formatDateHourMinute();
            return new SleepData();
        }

        int quality = intData[11];// 睡眠总质量等级
        int calibrationTime = intData[9];// 时间校正数据，*5之后为分钟

        int needLightTime = intData[10];// 偏离零值时间不校正长度
        int maxlen = intData[43]; // 睡眠有效数据长度

        String result = "";
        // Bytes 12–42 are 31 bytes, so the bitmap has 248 bits, and a maxlen above 248 is
        // rejected. With a maxlen of 96, only the first 96 bits are kept.
        for (int i = 12; i < 43; i++) {
            result += strData[i];
        }

        //将第12-42字节的16进制数转化为二进制，之后只取前maxlen位（最多248位）
        String allBinaryResult = toBinary(result);
        if (maxlen > 248) {
            return new SleepData();
        }
        String binaryResult = allBinaryResult.substring(0, maxlen);

        // Byte 55 gives how many ranges to mask, at most 10. Start offsets come from bytes 45–54
        // and end offsets from bytes 57–66.
        int needReplaceLen = intData[55];
        if (needReplaceLen > 10) {
            return new SleepData();
        }
        String sleepDownHex = "";
        for (int i = 44; i <= 54; i++) {
            sleepDownHex += strData[i];
        }

        String sleepUpHex = "";
        for (int i = 56; i <= 66; i++) {
            sleepUpHex += strData[i];
        }

        int[] downHex = new int[needReplaceLen];
        int[] upHex = new int[needReplaceLen];

        for (int i = 0; i <needReplaceLen; i++) {
            downHex[i] = intData[i+45];
        }
        for (int i = 0; i < needReplaceLen; i++) {
            upHex[i] = intData[i+57];
        }

        //需要调整睡眠数据
        if (calibrationTime != 0) {
            // Any exception during masking drops the whole record rather than keeping an unmasked
            // bitmap.
            try {
                binaryResult = applyOffsets(needReplaceLen, downHex, upHex, binaryResult, needLightTime);
            } catch (Exception e) {
                return new SleepData();
            }
        }

        // Durations are stored multiplied by 5, so a maxlen of 96 becomes 480.
        SleepData sleepData = new SleepData(0, quality, needReplaceLen, calibrationTime * 5, needLightTime * 5, maxlen * 5, binaryResult, sleepDown, sleepUp);
        return sleepData;
    }

    /**
     * Needs at least 20 bytes: byte 1 is the record count, byte 2 the index, byte 3 the length
     * read, and bytes 4–19 the hex content.
     */
    private SleepPacket parseSleepPacket(byte[] data) {
        int[] intData = ConvertUtil.bytesToIntArray(data);
        String[] hexData=ConvertUtil.bytesToHexPairs(data);
        int count = intData[1];
        int index = intData[2];
        int readLen = intData[3];
        String content = "";
        for (int i = 4; i < 20; i++) {
            content += hexData[i];
        }
        SleepPacket packet = new SleepPacket(count, index, readLen, content);
        return packet;
    }

    /**
     * For each of the first offsets ranges, masks the bits from downHex[i] up to, but not
     * including, upHex[i] when that span is at most lighttime. With down 10, up 13 and lighttime
     * 4, characters 10–12 become '2'.
     */
    private String applyOffsets(int offsets, int[] downHex, int[] upHex, String allBinaryResult, int lighttime) {

        for (int i = 0; i < offsets; i++) {
            if (lighttime >= upHex[i] - downHex[i])//比较是否满足条件
                allBinaryResult = maskRange(allBinaryResult, downHex[i], upHex[i] - downHex[i]);
        }
        return allBinaryResult;
    }

    /**
     * Odd-length input returns null. Otherwise each hex digit becomes four bits, so "A3" gives
     * "10100011".
     */
    private String toBinary(String source) {
        // 每个16进制字符转为4位二进制
        if (source == null || source.length() % 2 != 0) {
            return null;
        }
        int len = source.length();
        String finalResult = "";
        for (int i = 0; i < len; i++) {
            String mid = "0000" + Integer.toBinaryString(Integer.parseInt(source.substring(i, i + 1), 16));
            String result = mid.substring(mid.length() - 4);
            finalResult = finalResult + result;
        }
        return finalResult;
    }

    /**
     * Sets len characters starting at begin to '2', which marks them apart from the 0 and 1 bits.
     */
    private String maskRange(String binaryString, int begin, int len) {
        char[] cs = binaryString.toCharArray();
        for (int i = begin; i < begin + len; i++) {
            cs[i] = '2';
        }
        return new String(cs);
    }

    /**
     * Records with an empty date are dropped silently, as are records with an invalid sleep or
     * wake time or a quality of 255. A quality outside 1–5 that is not 255 is still reported.
     */
    private void validateRecord(SleepData sleepData) {

        String date = sleepData.getDate();
        if (!TextUtils.isEmpty(date)) {//判断是否可用日期
            String sleepDownDate = sleepData.getSleepDown().formatDateHourMinute();
            String sleepUpDate = sleepData.getSleepUp().formatDateHourMinute();
            if (!DateUtil.isValidDateMinute(sleepDownDate)) {
                String result = "睡眠日期不合法，睡下：" + sleepDownDate;
                return;
            }

            if (!DateUtil.isValidDateMinute(sleepUpDate)) {
                String result = "睡眠日期不合法，起床：" + sleepUpDate;
                return;
            }

            if (sleepData.getSleepQuality() == 255) {
                String result = "睡眠质量等级是FF=" + sleepData.getSleepQuality();
                return;
            }

            if (sleepData.getSleepQuality() > 5 || sleepData.getSleepQuality() < 1) {
                String result = "睡眠质量等级不是1-5=" + sleepData.getSleepQuality();
            }
            callback.onResult(sleepData);

        }
    }

    /**
     * The record count comes from the last packet, and contents are joined in list order rather
     * than by packet index. Each record is 96 bytes, or 192 hex characters, so one record spans
     * six 16-byte packets. A short tail throws StringIndexOutOfBoundsException and stops the loop,
     * keeping the records already reported.
     */
    private void parsePackets(List<SleepPacket> packets) {
        StringBuffer sb = new StringBuffer();
        if (sb.length() != 0) {
            sb.setLength(0);
        }

        int size = 1;
        for (SleepPacket packet : packets) {
            size = packet.getCount();
            sb.append(packet.getContent());
        }

        String[] content = new String[size];
        for (int i = 0; i < size; i++) {
            try {
                content[i] = sb.substring(i * 96 * 2, (i + 1) * 96 * 2);
                String[] strData = ConvertUtil.splitHexPairs(content[i]);
                SleepData sData = parseSleepRecord(strData);
                //过滤无效数据功能
                validateRecord(sData);
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Fewer than six packets, which is one record's worth, are ignored.
     */
    @Override
    public void onFrames(List<byte[]> packets) {
        if (packets.size() < 6) {
            return;
        }
        List<SleepPacket> frames = new ArrayList<SleepPacket>();
        frames.clear();
        for (int i = 0; i < packets.size(); i++) {
            SleepPacket frame = parseSleepPacket(packets.get(i));
            frames.add(frame);
        }
        parsePackets(frames);
    }

}
