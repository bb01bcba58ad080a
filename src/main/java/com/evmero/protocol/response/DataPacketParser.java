/*
 * Turns a list of raw BLE packets into FiveMinuteData records. groupPackets walks the packets in
 * arrival order. A packet whose bytes 1–2 differ from the open block is read as a header, and the
 * following packets that repeat those bytes add 16 data bytes each; a finished block is kept only
 * when its header checksum matches. parse() then runs each kept body through parseFiveMinute,
 * which splits it into tag-length-value frames B1 to BA with splitFrames and hands each frame to
 * its own decoder. Decoding failures are logged and give an empty record, which parse() keeps only
 * if it has a time bean.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.model.data.fiveminute.DaySummaryInfo;
import com.evmero.protocol.model.data.fiveminute.FiveMinuteData;
import com.evmero.protocol.model.data.fiveminute.HRVFiveMinuteData;
import com.evmero.protocol.model.data.fiveminute.HeartRateArrays;
import com.evmero.protocol.util.ChecksumUtil;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.LogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class DataPacketParser {

    private static final String TAG = "ao";

    /**
     * 按包头把数据包聚合成完整的数据块，只保留校验通过的
     */
    private List<DataPacket> groupPackets(List<byte[]> list) {
        List<DataPacket> packetList = new ArrayList<>();
        byte[] packetBody = null;
        DfHead currentHead = null;
        // expectedPack and expectedTotal hold bytes 1 and 2 of the last header packet, and later
        // packets are matched against them; inBlock starts false, so the first usable packet is
        // always read as a header.
        byte expectedPack = 0x00;
        byte expectedTotal = 0x00;
        boolean inBlock = false;

        for (int i = 0; i < list.size(); i++) {
            byte[] packet = list.get(i);
            // Packets under 3 bytes can't carry the two bytes compared below, so they are skipped
            // without closing the open block.
            if (packet == null || packet.length < 3) {
                continue;
            }
            // A packet joins the open block only when bytes 1 and 2 repeat the header's; any other
            // packet starts a new block, even if it was meant as data.
            if (inBlock && packet[1] == expectedPack && packet[2] == expectedTotal) {
                // 同一块的数据包：取第4字节起的16字节数据体追加到packetBody
                byte[] actualData = new byte[16];
                // A body packet needs 20 bytes, 4 leading bytes plus 16 data bytes; a shorter one
                // is dropped and the block goes on, which can leave the body under the header's
                // valid-byte count so that isValidPacket rejects it.
                if (packet.length < 4 + actualData.length) {
                    continue;
                }
                System.arraycopy(packet, 4, actualData, 0, actualData.length);
                // Three body packets give a 48-byte body; bytes past the header's valid-byte count
                // stay in the body and are walked by splitFrames like any others.
                packetBody = ConvertUtil.concatBytes(packetBody, actualData);
            } else {
                // 新的包头，块号为0xFFFF时不解析包头
                DfHead newHead = null;
                // parseHead reads up to index 12, hence the 13-byte minimum; a shorter header or
                // block bytes FF FF leave the head null, and isValidPacket then rejects that
                // block's body.
                if (packet[1] == (byte) 0xFF && packet[2] == (byte) 0xFF) {
                    newHead = null;
                } else if (packet.length >= 13) {
                    newHead = parseHead(packet);
                }
                // 保存上一块已聚合的数据，校验通过才保留
                if (packetBody != null) {
                    DataPacket adp = new DataPacket();
                    adp.setHead(currentHead);
                    adp.setData(packetBody);
                    if (isValidPacket(adp)) {
                        packetList.add(adp);
                    }
                }
                // 记录新的块号并重置数据体
                expectedPack = packet[1];
                expectedTotal = packet[2];
                currentHead = newHead;
                packetBody = null;
                inBlock = true;
            }
        }
        return packetList;
    }

    private boolean isValidPacket(DataPacket adp) {
        boolean isSucc = false;
        byte[] src = adp.getData();
        // Both a head and a body are needed, so blocks without a parsed header end here.
        if (src == null || adp.getHead() == null) {
            return isSucc;
        }
        int checkcode = adp.getHead().getCheckParam();
        int validByte = adp.getHead().getValidBytes();
        // The body grows in 16-byte steps and may be longer than validBytes; for example,
        // validBytes 40 with three body packets checks only the first 40 of 48 bytes.
        if (src.length < validByte) {
            return isSucc;
        }
        byte[] dsr = new byte[validByte];
        for (int i = 0; i < validByte; i++) {
            dsr[i] = src[i];
        }
        // The checksum covers just those bytes and must equal the value parseHead built from bytes
        // 11 and 12.
        int checkValue = ChecksumUtil.compute(dsr);
        if (checkcode == checkValue) {
            isSucc = true;
        }
        return isSucc;
    }

    /**
     * 解析FiveMinuteData
     */
    private FiveMinuteData parseFiveMinute(byte[] validBytes) {
        // This empty record is what the caller gets whenever a step below throws; parse() keeps it
        // only if getTimeBean() is non-null.
        FiveMinuteData fiveMinuteData = new FiveMinuteData();
        try {
            RawFrame rawFrame = splitFrames(validBytes);

            // parseMetrics, parseDate and parseSummary read frame.length directly, so a body
            // without B1, B2 or B7 throws NullPointerException into the generic catch; parseGroups
            // accepts a missing B9, and BA is optional.
            TimeData tb = parseMetrics(rawFrame.getFrameB1());
            DaySummaryInfo db = parseDate(rawFrame.getFrameB2());
            int[] step = ConvertUtil.bytesToIntArray(rawFrame.getFrameB3());
            int[] calory = ConvertUtil.bytesToIntArray(rawFrame.getFrameB4());
            int[] distance = ConvertUtil.bytesToIntArray(rawFrame.getFrameB5());
            int[] sport = ConvertUtil.bytesToIntArray(rawFrame.getFrameB6());
            int[] heart = ConvertUtil.bytesToIntArray(rawFrame.getFrameB8());
            int[] extraData = null;
            if (rawFrame.getFrameBA() != null) {
                extraData = ConvertUtil.bytesToIntArray(rawFrame.getFrameBA());
            }
            HeartRateArrays heartBean = parseGroups(rawFrame.getFrameB9());
            HRVFiveMinuteData hrvBean = parseSummary(rawFrame.getFrameB7());
            // extraData is set only when a BA frame was present.
            fiveMinuteData = new FiveMinuteData(tb, db, step, calory, distance, sport, heart, hrvBean, heartBean);
            if (extraData != null) {
                fiveMinuteData.setExtraData(extraData);
            }
        } catch (ArrayIndexOutOfBoundsException e1) {
            LogUtil.error("getFiveMinuteBean: 5分钟数据解析出错");

        } catch (Exception e) {
            LogUtil.error("getFiveMinuteBean:" + e.getMessage());

        }

        return fiveMinuteData;
    }

    /**
     * 从字节流中提取各个帧（B1~BA）
     *
     * @param validBytes 校验通过的数据体
     * @return 各帧内容
     */
    private RawFrame splitFrames(byte[] validBytes) {
        RawFrame rawFrame = new RawFrame();
        int frameLen = validBytes.length;
        // Only single bytes are read, so the little-endian order has no effect here.
        ByteBuffer bb = ByteBuffer.wrap(validBytes).order(ByteOrder.LITTLE_ENDIAN);
        // Each pass consumes a tag byte; a known tag also consumes a length byte and that many
        // data bytes.
        while (bb.position() < frameLen) {
            byte tapByte = bb.get();
            byte[] frameBytes;
            switch (Byte.toUnsignedInt(tapByte)) {
                case 0xB1:
                    frameBytes = readSection(bb, "0xB1", validBytes);
                    rawFrame.setFrameB1(frameBytes);
                    break;
                case 0xB2:
                    frameBytes = readSection(bb, "0xB2", validBytes);
                    rawFrame.setFrameB2(frameBytes);
                    break;
                case 0xB3:
                    frameBytes = readSection(bb, "0xB3", validBytes);
                    rawFrame.setFrameB3(frameBytes);
                    break;
                case 0xB4:
                    frameBytes = readSection(bb, "0xB4", validBytes);
                    rawFrame.setFrameB4(frameBytes);
                    break;
                case 0xB5:
                    frameBytes = readSection(bb, "0xB5", validBytes);
                    rawFrame.setFrameB5(frameBytes);
                    break;
                case 0xB6:
                    frameBytes = readSection(bb, "0xB6", validBytes);
                    rawFrame.setFrameB6(frameBytes);
                    break;
                case 0xB7:
                    frameBytes = readSection(bb, "0xB7", validBytes);
                    rawFrame.setFrameB7(frameBytes);
                    break;
                case 0xB8:
                    frameBytes = readSection(bb, "0xB8", validBytes);
                    rawFrame.setFrameB8(frameBytes);
                    break;
                case 0xB9:
                    frameBytes = readSection(bb, "0xB9", validBytes);
                    rawFrame.setFrameB9(frameBytes);
                    break;
                case 0xBA:
                    frameBytes = readSection(bb, "0xBA", validBytes);
                    rawFrame.setFrameBA(frameBytes);
                    break;
                // Unknown tags, padding included, consume only themselves, so scanning resumes one
                // byte later; a repeated tag overwrites the earlier frame.
                default:
                    break;
            }
        }
        return rawFrame;
    }

    /**
     * 读取一个帧的内容：长度 + 数据
     *
     * @param bb        输入的整串字节buffer
     * @param sectionId 当前读取分段id，例如 0xB1（未使用）
     * @param buffer    全量字节数组，帧数据从中复制
     * @return 帧数据
     */
    private byte[] readSection(ByteBuffer bb, String sectionId, byte[] buffer) {
        // The length byte is signed, so 0x80–0xFF read as negative and are rejected below; a frame
        // therefore holds at most 127 bytes.
        byte length = bb.get();
        int start = bb.position();
        // The section id becomes the exception message, and parseFiveMinute catches the exception.
        if (length < 0 || start + length > buffer.length) {
            throw new ArrayIndexOutOfBoundsException(sectionId);
        }
        ((Buffer) bb).position(start + length);
        byte[] frameData = copyBytes(buffer, length, start);
        return frameData;
    }

    /**
     * 从src的start处复制length个字节
     */
    private byte[] copyBytes(byte[] src, int length, int start) {
        // The caller has already checked the range; an out-of-range request would make arraycopy
        // throw.
        byte[] dst = new byte[length];
        System.arraycopy(src, start, dst, 0, length);
        return dst;
    }

    /**
     * 前8字节为4个两字节值，第8、9字节为单字节值，不足10字节返回空对象
     */
    private DaySummaryInfo parseDate(byte[] frame) {
        DaySummaryInfo db = new DaySummaryInfo();
        // A short frame gives the default DaySummaryInfo instead of throwing.
        if (frame.length < 10) {
            return db;
        }
        String[] bytesHex = ConvertUtil.bytesToHexPairs(frame);
        int[] bytesInt = ConvertUtil.bytesToIntArray(frame);
        // Joining the hex strings makes the earlier byte the high part: with two-digit pairs,
        // bytes 01 2C give 0x012C = 300.
        int offHigh = ConvertUtil.hexToInt(bytesHex[0] + bytesHex[1]);
        int offNormal = ConvertUtil.hexToInt(bytesHex[2] + bytesHex[3]);
        int mode = ConvertUtil.hexToInt(bytesHex[4] + bytesHex[5]);
        int preResult = ConvertUtil.hexToInt(bytesHex[6] + bytesHex[7]);
        // Bytes 8 and 9 are taken singly; anything past index 9 is ignored.
        int spo2hSix = bytesInt[8];
        int steepTimeEighth = bytesInt[9];
        db = new DaySummaryInfo(offHigh, offNormal, mode, preResult, spo2hSix, steepTimeEighth);
        return db;
    }

    /**
     * 取前4字节构造时间，不足4字节返回空对象
     */
    private TimeData parseMetrics(byte[] frame) {
        TimeData tc = new TimeData();
        // Only the first 4 bytes are used; a shorter frame gives the default TimeData.
        if (frame.length < 4) {
            return tc;
        }
        int[] bytesInt = ConvertUtil.bytesToIntArray(frame);
        tc = new TimeData(bytesInt[0], bytesInt[1], bytesInt[2], bytesInt[3]);
        return tc;
    }

    /**
     * 第0字节为标志位，其后50字节分5组，每组10个值；不足51字节返回空对象
     */
    private HRVFiveMinuteData parseSummary(byte[] frame) {
        HRVFiveMinuteData hrvBean = new HRVFiveMinuteData();
        if (frame.length < 51) {
            return hrvBean;
        }
        int[] bytesInt = ConvertUtil.bytesToIntArray(frame);
        // Byte 0 is the flag byte; bytes 1–50 go to countBytes, and bytes past 50 are ignored.
        int preCount = bytesInt[0];
        int[] countBytes = new int[50];
        int countIndex = 0;
        for (int i = 1; i <= countBytes.length; i++) {
            countBytes[countIndex] = bytesInt[i];
            countIndex++;
        }
        //取标志字节的高5位
        int[] precountIntArray = new int[5];
        for (int i = 0; i < precountIntArray.length; i++) {
            // Bit 7 goes to index 0 down to bit 3 at index 4; flag 0xA8 (10101000) gives
            // 1,0,1,0,1.
            precountIntArray[i] = (preCount >> (7 - i)) & 0x01;
        }
        //汇总各组平均间隔
        int[] va5IntArray = new int[5];
        for (int i = 0; i < va5IntArray.length; i++) {
            // Group i covers countBytes[i*10] to countBytes[i*10+9].
            va5IntArray[i] = averageDelta(i, countBytes);
        }

        hrvBean = new HRVFiveMinuteData(preCount, precountIntArray, countBytes, va5IntArray);
        return hrvBean;
    }

    /**
     * 组内相邻有效值(30~210)差值绝对值的平均值乘以10
     */
    private int averageDelta(int index, int[] countBytes) {
        int sum = 0, count = 0, prev = -1;
        for (int i = index * 10; i < (index + 1) * 10; i++) {
            int current = countBytes[i];
            // Values outside 30–210 are skipped without resetting prev, so a difference spans the
            // gap: 60, 0, 62, 65 gives |60−62| and |62−65|.
            if (current < 30 || current > 210) continue;

            if (prev != -1) {
                sum += Math.abs(prev - current);
                count++;
            }
            prev = current;
        }
        int total = sum * 10;
        // Continuing that example, sum 5 and count 2 give 50 / 2 = 25; the factor 10 keeps one
        // decimal place in the integer. A group with fewer than two accepted values gives 0.
        return count > 0 ? Math.round((float) total / count) : 0;
    }

    /**
     * 每5个值一组，共6组，数据不足的组保持为0；空数据返回null
     */
    private HeartRateArrays parseGroups(byte[] frame) {
        if (frame == null || frame.length == 0) {
            return null;
        }
        // Group k, counted from 0, is filled only when at least 5(k+1) values exist; a 12-byte
        // frame fills two groups, leaves four at zero and drops bytes 10–11, and values past 30
        // are ignored.
        int[] rawInts = ConvertUtil.bytesToIntArray(frame);
        int len = rawInts.length;
        int[] firstHour = new int[5];
        if (len >= 5) System.arraycopy(rawInts, 0, firstHour, 0, firstHour.length);
        int[] secondHour = new int[5];
        if (len >= 10) System.arraycopy(rawInts, 5, secondHour, 0, secondHour.length);
        int[] thirdHour = new int[5];
        if (len >= 15) System.arraycopy(rawInts, 10, thirdHour, 0, thirdHour.length);
        int[] fourHour = new int[5];
        if (len >= 20) System.arraycopy(rawInts, 15, fourHour, 0, fourHour.length);
        int[] fiveHour = new int[5];
        if (len >= 25) System.arraycopy(rawInts, 20, fiveHour, 0, fiveHour.length);
        int[] sixHour = new int[5];
        if (len >= 30) System.arraycopy(rawInts, 25, sixHour, 0, sixHour.length);

        return new HeartRateArrays(firstHour, secondHour, thirdHour, fourHour, fiveHour, sixHour);
    }

    /**
     * 解析包头：当前块、总块、当前包、总包、读取日期、读取类型、数据类型、有效字节、检验参数
     */
    private DfHead parseHead(byte[] bytes) {
        int[] bytesInt = ConvertUtil.bytesToIntArray(bytes);
        // Layout: bytes 1–2 block number, 3 packet number, 4–5 total blocks, 6 total packets, 7
        // read date, 8 read type, 9 data type, 10 valid-byte count, 11–12 checksum; byte 0 is not
        // read. Bytes 1–2 are the same bytes groupPackets matches body packets against.
        int currentBlock = ConvertUtil.combineBytes(bytes[2], bytes[1]);
        int totalBlocks = ConvertUtil.combineBytes(bytes[5], bytes[4]);

        int checkParam = ConvertUtil.combineBytes(bytes[12], bytes[11]);

        int currentPacket = bytesInt[3];
        int totalPackets = bytesInt[6];

        int readDate = bytesInt[7];
        int readType = bytesInt[8];
        int dataType = bytesInt[9];
        int validBytes = bytesInt[10];

        return new DfHead(currentBlock, totalBlocks, currentPacket, totalPackets,
                readDate, readType, dataType, validBytes, checkParam);
    }


    /**
     * Decoded header of one block; isValidPacket reads validBytes and checkParam through their
     * getters, and the other fields serve toString.
     */
    class DfHead {
        int currentBlock;
        int totalBlocks;
        int currentPacket;
        int totalPackets;
        int readDate;
        int readType;
        int dataType;
        int checkParam;
        int validBytes;

        /**
         * validBytes comes before checkParam here, matching parseHead's call; swapping them would
         * break every checksum test.
         */
        public DfHead(int currentBlock, int totalBlocks, int currentPacket, int totalPackets,
                      int readDate, int readType, int dataType, int validBytes, int checkParam) {
            this.currentBlock = currentBlock;
            this.totalBlocks = totalBlocks;
            this.currentPacket = currentPacket;
            this.totalPackets = totalPackets;
            this.readDate = readDate;
            this.readType = readType;
            this.dataType = dataType;
            this.checkParam = checkParam;
            this.validBytes = validBytes;
        }

        public int getValidBytes() {
            return validBytes;
        }

        public int getCheckParam() {
            return checkParam;
        }

        @Override
        public String toString() {
            return "DFHead{" +
                    "当前块=" + currentBlock +
                    ", 总块=" + totalBlocks +
                    ", 当前包=" + currentPacket +
                    ", 总包=" + totalPackets +
                    ", 读取日期=" + readDate +
                    ", 读取类型=" + readType +
                    ", 数据类型=" + dataType +
                    ", 有效字节=" + validBytes +
                    ", 检验参数=" + checkParam +
                    '}';
        }
    }

    /**
     * One block's header paired with its concatenated body, passed from groupPackets to
     * isValidPacket and parse.
     */
    class DataPacket {
        DfHead head;
        byte[] data;

        public DfHead getHead() {
            return head;
        }

        public void setHead(DfHead head) {
            this.head = head;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }

    /**
     * 各段（B1~BA）数据帧内容
     */
    class RawFrame {
        /**
         * Each frame stays null until splitFrames meets its tag.
         */
        public byte[] frameB1 = null;
        public byte[] frameB2 = null;
        public byte[] frameB3 = null;
        public byte[] frameB4 = null;
        public byte[] frameB5 = null;
        public byte[] frameB6 = null;
        public byte[] frameB7 = null;
        public byte[] frameB8 = null;
        public byte[] frameB9 = null;
        public byte[] frameBA = null;

        public void setFrameB8(byte[] frameB8) {
            this.frameB8 = frameB8;
        }

        public byte[] getFrameB8() {
            return frameB8;
        }

        public void setFrameB9(byte[] frameB9) {
            this.frameB9 = frameB9;
        }

        public byte[] getFrameBA() {
            return frameBA;
        }

        public void setFrameBA(byte[] frameBA) {
            this.frameBA = frameBA;
        }

        public byte[] getFrameB9() {
            return frameB9;
        }

        public void setFrameB1(byte[] frameB1) {
            this.frameB1 = frameB1;
        }

        public byte[] getFrameB1() {
            return frameB1;
        }

        public void setFrameB2(byte[] frameB2) {
            this.frameB2 = frameB2;
        }

        public byte[] getFrameB2() {
            return frameB2;
        }

        public void setFrameB3(byte[] frameB3) {
            this.frameB3 = frameB3;
        }

        public byte[] getFrameB3() {
            return frameB3;
        }

        public void setFrameB4(byte[] frameB4) {
            this.frameB4 = frameB4;
        }

        public byte[] getFrameB4() {
            return frameB4;
        }

        public void setFrameB5(byte[] frameB5) {
            this.frameB5 = frameB5;
        }

        public byte[] getFrameB5() {
            return frameB5;
        }

        public void setFrameB6(byte[] frameB6) {
            this.frameB6 = frameB6;
        }

        public byte[] getFrameB6() {
            return frameB6;
        }

        public void setFrameB7(byte[] frameB7) {
            this.frameB7 = frameB7;
        }

        public byte[] getFrameB7() {
            return frameB7;
        }
    }


    /**
     * 解析 BLE 分包数据流
     */
    public List<FiveMinuteData> parse(List<byte[]> list) {
        // Blocks are decoded in the order their headers arrived, and each gives at most one
        // record.
        List<DataPacket> bue = groupPackets(list);
        List<FiveMinuteData> fiveMinuteDataList = new ArrayList<>();
        if (!bue.isEmpty()) {
            for (int i = 0; i < bue.size(); i++) {
                DataPacket buea = bue.get(i);
                FiveMinuteData fiveMinuteData = parseFiveMinute(buea.getData());
                if (fiveMinuteData.getTimeBean() != null) {
                    fiveMinuteDataList.add(fiveMinuteData);
                }
            }
        }
        return fiveMinuteDataList;
    }

}
