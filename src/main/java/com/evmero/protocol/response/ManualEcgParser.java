/*
 * Reads stored manual ECG records from the device one id at a time and gathers them into a single
 * list. start saves the connection details and ids, resets the counters and requests the first id.
 * Each reply comes back through onPacket as framed packets marked in byte 2. When the last frame
 * arrives, bytes 5 to 19 of each packet are joined and parsed as tagged segments into an
 * EcgDetectResult. ecgDateStateListener then requests the next id, or hands every result to the
 * DataListListener. start must be called before packets arrive, with a non-empty id array.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.LogUtil;
import com.evmero.protocol.listener.DataListListener;
import com.evmero.protocol.model.data.EcgDetectResult;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.model.state.DataFormSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ManualEcgParser extends BaseResponse {

    private final static String TAG = "aj";
    /**
     * Packets of the record being received now; a 0x00 frame resets it.
     */
    List<byte[]> list = new ArrayList<>();
    List<EcgDetectResult> ecgResults = new ArrayList<>();
    int[] ids;
    /**
     * id_total and current_id track the position in ids; current_id is the index of the id last
     * requested.
     */
    int id_total = 0;
    int current_id = 0;

    DataListListener listener;
    com.inuker.bluetooth.library.connect.c.f response;
    BluetoothClient mClient;
    String address;

    @Override
    public void onPacket(byte[] value) {

        LogUtil.info("手动:单条->value=" + ConvertUtil.bytesToHex(value));
        // Byte 2 is the frame marker: 0x00 first packet, 0x01 middle packet, 0x02 last packet
        // (parse and advance), 0x03 advance without a result.
        byte e = value[2];
        switch (e) {
            case (byte) 0x00:
                // Clearing before adding makes a new first packet discard anything left over from
                // an unfinished record.
                list.clear();
                list.add(value);
                break;
            case (byte) 0x01:
                list.add(value);
                break;
            case (byte) 0x02:
                byte[] byteData = concatPackets(list);
                LogUtil.info("手动:内容-> byteData=" + ConvertUtil.bytesToHex(byteData));
                // A parse error is only printed and that record is skipped. Reading still moves on
                // to the next id, so one bad record does not stall the chain.
                try {
                    EcgDetectResult ecgResult = parseEcgData(byteData);
                    this.ecgResults.add(ecgResult);
                    LogUtil.info("手动:ecg结果->current_id=" + current_id + ",ecgResult=" + ecgResult);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.ecgDateStateListener();
                break;
            case (byte) 0x03:
                this.ecgDateStateListener();
                break;
            default:
                break;
        }
    }

    private void ecgDateStateListener() {
        // Increment, then compare: with 3 ids, after the third record current_id is 3, which is
        // not below 3, so the listener gets the results.
        current_id++;
        if (current_id < id_total) {
            readEcgById(ids[current_id]);
        } else {
            LogUtil.info("手动:读取->结束");
            this.listener.onDataList(this.ecgResults);
        }
    }

    /**
     * 按 id 逐条读取手动测量的记录, 读完后一次回调全部结果
     */
    public void start(BluetoothClient client, String address, com.inuker.bluetooth.library.connect.c.f response, int[] ids, DataListListener listener) {
        this.mClient = client;
        this.address = address;
        this.response = response;
        this.ids = ids;
        this.id_total = ids.length;
        this.current_id = 0;
        this.listener = listener;
        // A new list keeps this read from appending to the list handed to an earlier listener.
        this.ecgResults = new ArrayList<>();
        // An empty ids array fails here with an index error.
        readEcgById(ids[0]);
    }

    private void readEcgById(int id) {
        byte[] cmd = buildRequest((byte) 0x02, id);
        LogUtil.info("readEcgDataById: cmdECGData：" + ConvertUtil.bytesToHex(cmd));
        super.sendCommand(cmd, mClient, address, response);
    }

    /**
     * Builds a 20-byte frame: 0x97, the sub-command, then the id as a 16-bit value with the low
     * byte first; the rest stays zero. The short cast keeps only the low 16 bits, so id 70000 is
     * sent as 4464.
     */
    protected byte[] buildRequest(byte cmd, int id) {
        byte[] send = new byte[20];
        send[0] = (byte) 0x97;
        send[1] = cmd;
        short id_short = (short) id;
        send[2] = ConvertUtil.toLowByte(id_short);
        send[3] = ConvertUtil.toHighByte(id_short);
        return send;
    }

    private byte[] concatPackets(List<byte[]> list) {
        if (list.isEmpty()) {
            return new byte[0];
        }
        // Each packet contributes its bytes 5 to 19 (15 bytes) at offset i*15. Packets shorter
        // than 20 bytes leave zeros, and 3 packets give 45 bytes, with byte 5 of the second packet
        // landing at index 15.
        byte[] byteData = new byte[15 * list.size()];
        for (int i = 0; i < list.size(); i++) {
            byte[] itemData = list.get(i);
            for (int j = 5; j < itemData.length && j < 20; j++) {
                byteData[i * 15 + j - 5] = itemData[j];
            }
        }
        return byteData;
    }

    public EcgDetectResult parseEcgData(byte[] data) {
        EcgDetectResult ecgResult = new EcgDetectResult();
        ecgResult.setSuccess(true);
        ecgResult.setType(DataFormSource.DATA_FORM_HANDLER);
        int length = data.length;
        ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Each turn reads a tag byte. An unknown tag, including zero padding from concatPackets,
        // uses up only that one byte, and parsing goes on from the next byte.
        while (byteBuffer.position() < length) {
            byte cmd = byteBuffer.get();
            switch (cmd) {
                case (byte) 0xB1://汇总
                    byte[] b1_data = readSegment(byteBuffer, "0xB1", data);
                    TimeData time = parseSummary(b1_data);
                    ecgResult.setTimeBean(time);
                    int[] ints = ConvertUtil.bytesToIntArray(b1_data);
                    // Byte 7 of the summary segment is stored as the duration; bytes 0 to 6 are
                    // the timestamp read by parseSummary.
                    ecgResult.setDuration(ints[7]);
                    break;
                case (byte) 0xB3://详细
                    byte[] b3_data = readSegment(byteBuffer, "0xB3", data);
                    parseEcgDetail(b3_data, ecgResult);
                    break;
                case (byte) 0xB4://头部
                    byte[] b4_data = readSegment(byteBuffer, "0xB4", data);
                    parseEcgHeader(b4_data, ecgResult);
                    break;
            }
        }
        return ecgResult;
    }

    /**
     * 读取一段数据
     */
    private byte[] readSegment(ByteBuffer buffer, String tag, byte[] data) {
        // The length byte is read as unsigned, so 0xFF means 255. A length past the end throws,
        // and onPacket catches it.
        byte b = buffer.get();
        int len = b & 0xFF;
        if (len > buffer.remaining()) {
            throw new IllegalArgumentException(tag + " segment length " + len + " exceeds remaining " + buffer.remaining());
        }
        int startIndex = buffer.position();
        int lastIndex = startIndex + len;
        ((Buffer) buffer).position(lastIndex);
        // Copying from data at the buffer's position works because the buffer wraps that same
        // array from offset 0.
        return copyBytes(data, len, startIndex);
    }

    /**
     * 解析汇总
     */
    private TimeData parseSummary(byte[] summaryData) {
        int[] ints = ConvertUtil.bytesToIntArray(summaryData);
        TimeData timeBean = new TimeData();
        // The year is built from bytes 1 and 0 by combineBytes; month through second are bytes 2
        // to 6.
        int year = ConvertUtil.combineBytes(summaryData[1], summaryData[0]);
        timeBean.setYear(year);
        timeBean.setMonth(ints[2]);
        timeBean.setDay(ints[3]);
        timeBean.setHour(ints[4]);
        timeBean.setMinute(ints[5]);
        timeBean.setSecond(ints[6]);
        return timeBean;
    }

    /**
     * 解析头部
     */
    private void parseEcgHeader(byte[] headerData, EcgDetectResult ecgResult) {
        // Bytes 0 and 1 give the frequency, and bytes 2 and 3 give the draw frequency. In each
        // pair, the hex text of the higher-index byte comes first. For bytes F4 01 the text is
        // 01F4, which parses to 500.
        String[] split = ConvertUtil.bytesToHexPairs(headerData);
        String fr = split[1];
        String f = split[0];
        String first = fr + f;
        int frIn = Integer.valueOf(first, 16).intValue();
        String drR = split[3];
        String dr = split[2];
        String draw = drR + dr;
        int drawIn = Integer.valueOf(draw, 16).intValue();
        ecgResult.setFrequency(frIn);
        ecgResult.setDrawFrequency(drawIn);
    }


    /**
     * 解析详细
     */
    private void parseEcgDetail(byte[] detailData, EcgDetectResult ecgResult) {
        // Detail layout: byte 0 is the lead sign, bytes 1 to 8 are eight result values, and bytes
        // 9, 10 and 11 are average heart rate, respiration rate and HRV. Bytes 12 and 13 form QT,
        // with byte 13 as the high part.
        int[] ints = ConvertUtil.bytesToIntArray(detailData);
        int leadSign = ints[0];
        ecgResult.setLeadSign(leadSign);
        int[] int8 = new int[]{ints[1], ints[2], ints[3], ints[4], ints[5], ints[6], ints[7], ints[8]};
        ecgResult.setResult8(int8);
        int aveHeart = ints[9];
        ecgResult.setAveHeart(aveHeart);
        int aveResRate = ints[10];
        ecgResult.setAveResRate(aveResRate);
        int aveHrv = ints[11];
        ecgResult.setAveHrv(aveHrv);
        String[] split = ConvertUtil.bytesToHexPairs(detailData);
        String int16R = split[13];
        String int16 = split[12];
        String first = int16R + int16;
        int qt = Integer.valueOf(first, 16).intValue();
        ecgResult.setAveQT(qt);
    }

    /**
     * 复制字节
     */
    private byte[] copyBytes(byte[] srcData, int len, int startIndex) {
        byte[] stoBytes = new byte[len];
        System.arraycopy(srcData, startIndex, stoBytes, 0, len);
        return stoBytes;
    }
}
