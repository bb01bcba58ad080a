/*
 * Reads stored automatic ECG records one id at a time over Bluetooth and returns them together.
 * start saves the connection, request parameters and id list, then sends the read command for the
 * first id. onPacket collects the data frames of each record until the end frame arrives. It then
 * joins their payloads, parses the joined bytes into an EcgDetectResult, and either requests the
 * next id or hands the whole list to the DataListListener. parseEcgDetect walks tagged sections
 * (0xA1 to 0xA4) and delegates each to a helper that fills the result.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.c.f;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.listener.DataListListener;
import com.evmero.protocol.model.data.EcgDetectResult;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.model.state.DataFormSource;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.LogUtil;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class EcgDetectResponse extends BaseResponse {
    private static final String TAG = "ai";
    /**
     * Frames of the record currently being received; cleared by a start frame and consumed when
     * the end frame arrives.
     */
    List<byte[]> frameBytes;
    /**
     * Number of ids to read in this batch; currentIndex counts finished records, parsed or not,
     * and drives the next request.
     */
    int expectedCount;
    int currentIndex;
    DataListListener resultCallback;
    List<EcgDetectResult> resultList;
    BluetoothClient client;
    String address;
    int[] ids;

    f requestParam;

    public EcgDetectResponse() {
        frameBytes = new ArrayList<>();
        expectedCount = 0;
        currentIndex = 0;
        resultList = new ArrayList<>();
    }

    /**
     * 按 id 逐条读取自动测量的记录, 读完后一次回调全部结果
     */
    public void start(BluetoothClient client, String address, f requestParam, int[] ids, DataListListener resultCallback) {
        // ids must be non-empty, since ids[0] is requested right away; the result list is replaced
        // so earlier batches are not reported again.
        this.client = client;
        this.address = address;
        this.requestParam = requestParam;
        this.ids = ids;
        this.expectedCount = ids.length;
        this.currentIndex = 0;
        this.resultCallback = resultCallback;
        this.resultList = new ArrayList<>();
        requestEcgData(ids[0]);
    }

    private void requestEcgData(int id) {
        // Command code 3 with the record id packed into bytes 2 and 3.
        byte[] readCommdEcgInfo = buildEcgCommand((byte) 3, id);
        LogUtil.info("readEcgDataById: cmdECGData：" + ConvertUtil.bytesToHex(readCommdEcgInfo));
        super.sendCommand(readCommdEcgInfo, client, address, requestParam);
    }

    /**
     * 解析其他信息
     */
    private void parseEcgInfo(byte[] othInfo, EcgDetectResult ecgDetectResult) {
        // Each pair of bytes is read little-endian by putting the second pair's text first:
        // assuming each pair holds one byte's hex digits, bytes F4 01 give "01F4", which is 500.
        // The sampling frequency comes from bytes 0-1 and the drawing frequency from bytes 2-3.
        String[] otherInfo = ConvertUtil.bytesToHexPairs(othInfo);
        String temp = otherInfo[1] + otherInfo[0];
        int frequency = Integer.valueOf(temp, 16);
        String temp1 = otherInfo[3] + otherInfo[2];
        int drawFrequency = Integer.valueOf(temp1, 16);

        //采样频率和画图频率
        ecgDetectResult.setFrequency(frequency);
        ecgDetectResult.setDrawFrequency(drawFrequency);
    }

    /**
     * 读取ECG数据的一部分
     */
    private byte[] readSection(ByteBuffer buffer, String tag, byte[] value) {
        LogUtil.info("--------" + tag + "----------");
        // The section length is one byte, except for tag 0xA2, where a second byte is read and
        // combined through ConvertUtil.combineBytes into a longer length.
        int lenght = buffer.get();
        if (tag.equals("0xA2")) {
            byte lenght2 = buffer.get();
            lenght = ConvertUtil.combineBytes(lenght2, (byte) lenght);
        }
        // The thrown BufferUnderflowException ends parsing. onPacket catches it and drops the
        // whole record.
        if (lenght < 0 || lenght > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        // The buffer wraps value starting at offset 0, so its position is also the index into
        // value; the payload is copied from there and the buffer skips past it.
        int start = buffer.position();
        ((Buffer) buffer).position(start + lenght);
        byte[] temp = copyRange(value, lenght, start);
        return temp;
    }

    private byte[] concatFrames(List<byte[]> frameBytes) {

        if (frameBytes.isEmpty()) {
            return new byte[]{};
        }
        // Only bytes 5 to 19 of each frame are payload, so each frame adds 15 bytes at offset i *
        // 15. With 3 frames the result is 45 bytes, and byte 5 of the second frame lands at index
        // 15. Frames shorter than 20 bytes leave zeros in their slot.
        byte[] byteData = new byte[15 * frameBytes.size()];
        for (int i = 0; i < frameBytes.size(); i++) {
            byte[] frameContent = frameBytes.get(i);
            for (int j = 5; j < frameContent.length && j < 20; j++) {
                byteData[i * 15 + (j - 5)] = frameContent[j];
            }
        }
        return byteData;
    }

    /**
     * 从value中复制一段字节数组
     */
    private byte[] copyRange(byte[] src, int length, int offset) {
        byte[] dest = new byte[length];
        System.arraycopy(src, offset, dest, 0, dest.length);
        return dest;
    }

    /**
     * 解析结果数据
     */
    private void parseEcgResult(byte[] result, EcgDetectResult ecgDetectResult) {
        // Needs at least 13 bytes. Bytes 0-7 are stored as the eight-value result, bytes 8-10 as
        // the averages, and bytes 11-12 as the little-endian QT value.
        int[] result8 = ConvertUtil.bytesToIntArray(result);
        ecgDetectResult.setResult8(new int[]{result8[0], result8[1], result8[2], result8[3], result8[4], result8[5], result8[6], result8[7]});
        ecgDetectResult.setAveHeart(result8[8]);//平均心率
        ecgDetectResult.setAveResRate(result8[9]);//平均呼吸率
        ecgDetectResult.setAveHrv(result8[10]);//平均心率变异
        String[] results = ConvertUtil.bytesToHexPairs(result);
        String tempPrev = results[12] + results[11];
        int QT = Integer.valueOf(tempPrev, 16);
        ecgDetectResult.setAveQT(QT);//QT(UInt16)
    }

    private TimeData parseHeaderItem(byte[] bytes) {
        ConvertUtil.bytesToIntArray(bytes);
        TimeData time = new TimeData();
        // The header holds the year in bytes 0-1, the month through the second in bytes 2-6, and
        // the duration in byte 7, so it must be at least 8 bytes long.
        time.setYear(ConvertUtil.combineBytes(bytes[1], bytes[0]));
        time.setMonth(bytes[2]);
        time.setDay(bytes[3]);
        time.setHour(bytes[4]);
        time.setMinute(bytes[5]);
        time.setSecond(bytes[6]);
        return time;
    }

    @Override
    public void onPacket(byte[] frame) {
        LogUtil.info("自动:单条->" + "value=" + ConvertUtil.bytesToHex(frame));
        if (frame.length < 3) {
            return;
        }
        // Byte 2 is the frame type: 0 starts a record, 1 carries data, and 2 ends it. Any other
        // value is ignored.
        byte frameType = frame[2];
        switch (frameType) {
            case 0:
                // 开始
                frameBytes.clear();
                break;
            case 1:
                // 正在传送
                frameBytes.add(frame);
                break;
            case 2:
                // 传送完毕
                byte[] byteData = concatFrames(frameBytes);
                LogUtil.info("自动:内容-> byteData=" + ConvertUtil.bytesToHex(byteData));
                try {
                    EcgDetectResult ecgDetectResult = parseEcgDetect(byteData);
                    resultList.add(ecgDetectResult);
                    LogUtil.info("自动:ecg结果->current_id=" + currentIndex + ",EcgDetectResult=" + ecgDetectResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentIndex++;
                // ids must hold at least expectedCount entries. resultList is replaced only by start,
                // so each batch reports its own records.
                if (currentIndex < expectedCount) {
                    int id = ids[currentIndex];
                    requestEcgData(id);
                } else {
                    resultCallback.onDataList(resultList);
                    LogUtil.info("自动:读取->结束");
                }
                break;
        }
    }

    /**
     * 生成查询ecg数据命令
     */
    protected byte[] buildEcgCommand(byte command, int id) {
        // A fixed 20-byte command; bytes 4 to 19 stay zero. The id is cast to short, so only its
        // low 16 bits are sent.
        byte[] ecgCommand = new byte[20];
        ecgCommand[0] = -105;
        ecgCommand[1] = command;
        ecgCommand[2] = ConvertUtil.toLowByte((short) id);
        ecgCommand[3] = ConvertUtil.toHighByte((short) id);
        return ecgCommand;
    }

    public EcgDetectResult parseEcgDetect(final byte[] value) {
        EcgDetectResult ecgDetectResult = new EcgDetectResult();
        ecgDetectResult.setType(DataFormSource.DATA_FORM_AUTO);

        int valuelen = value.length;
        // Little-endian order matches the byte order the section helpers use for multi-byte
        // fields.
        ByteBuffer buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);

        while (buffer.position() < valuelen) {
            // Each section starts with a tag byte. Bytes that match no tag, such as the zero
            // padding from concatFrames, are consumed one at a time and skipped.
            byte branchFlag = buffer.get();

            switch (branchFlag) {
                case (byte) 0xA1:
                    byte[] Head = readSection(buffer, "0xA1", value);
                    TimeData timeData = parseHeaderItem(Head);
                    ecgDetectResult.setTimeBean(timeData);
                    ecgDetectResult.setDuration(Head[7]);//设置ECG时间段
                    LogUtil.info("自动:0xA1->" + ConvertUtil.bytesToHex(Head));
                    break;

                case (byte) 0xA2:
                    byte[] Origin_sign = readSection(buffer, "0xA2", value);
                    //设置原始信号
                    ecgDetectResult.setOriginSign(ConvertUtil.bytesToIntArray(Origin_sign));
                    break;

                case (byte) 0xA3:
                    byte[] Result = readSection(buffer, "0xA3", value);
                    //解析结果数据
                    LogUtil.info("自动:0xA3->" + ConvertUtil.bytesToHex(Result));
                    parseEcgResult(Result, ecgDetectResult);
                    break;

                case (byte) 0xA4:
                    byte[] Rawdata = readSection(buffer, "0xA4", value);
                    LogUtil.info("自动:0xA4->" + ConvertUtil.bytesToHex(Rawdata));
                    int[] origin = ConvertUtil.bytesToIntArray(Rawdata);
                    // parseEcgInfo below overwrites this frequency with the two-byte value, so
                    // only the drawing frequency and the final frequency stay set.
                    ecgDetectResult.setFrequency(origin[0]);
                    //解析其他信息
                    parseEcgInfo(Rawdata, ecgDetectResult);
                    break;
            }
        }
        return ecgDetectResult;
    }
}
