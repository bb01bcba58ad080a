/*
 * Handles live ECG measurement packets whose bytes 1 and 2 are both 0x01, choosing the action by
 * byte 3. 0x00 starts a measurement: it clears the result, records the start time and reports
 * start info. 0x01 reports progress, and 0x02 stores the parsed result. 0x04 is a normal stop,
 * which adds the start time and elapsed seconds and reports success. 0x03 is an abnormal stop,
 * which reports failure. ecgResult, start and startTime carry over between packets, so the device
 * is expected to send start, then content, then stop.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.listener.MultiDataListener;
import com.evmero.protocol.model.data.EcgDetectResult;
import com.evmero.protocol.model.data.EcgDetectState;
import com.evmero.protocol.model.data.MeasureStartInfo;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.model.state.DataFormSource;
import com.evmero.protocol.model.state.DeviceState;

import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeasureResultParser extends BaseResponse {

    TimeData start;
    private static final byte MEA_ECG = (byte) 0x01;

    private static final byte CMD_MEA_LOCKINFO = (byte) 0x00;
    private static final byte CMD_MEA_PROGESS = (byte) 0x01;
    private static final byte CMD_MEA_CONTENT_ECG = (byte) 0x02;
    private static final byte CMD_MEA_STOP = (byte) 0x04;

    EcgDetectResult ecgResult = null;

    Timer timer;
    MultiDataListener listener;

    TimeData result;
    long startTime;
    long endTime;

    CopyOnWriteArrayList<Integer> successList = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<Integer> failIdList = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<Integer> successIdList = new CopyOnWriteArrayList<>();
    CopyOnWriteArrayList<Integer> currentIdList = new CopyOnWriteArrayList<>();
    int seqNumber = 0;


    public void onPacket(byte[] value) {
        byte data1 = value[1];//数据类型
        // Byte 1 is the data type (0x01 for ECG) and byte 3 is the command; all three ECG branches
        // also need byte 2 to be 0x01.
        if (data1 == MEA_ECG && value[2] == (byte) 0x01 && value[3] == CMD_MEA_LOCKINFO) {

            //ecg开始获取信息
            ecgResult = null;
            start = new TimeData();
            start.updateToNow();
            // At a normal stop the duration is whole seconds since this moment; for example,
            // 95,400 ms gives 95.
            startTime = System.currentTimeMillis();

            MeasureStartInfo info = parseSummary(value);

            this.listener.onEcgSignData(info);

        } else if (data1 == MEA_ECG && value[2] == (byte) 0x01 && value[3] == CMD_MEA_PROGESS) {
            //ecg测量进度条件
            EcgDetectState ecgDetectState = parseStatusResult(value);
            this.listener.onEcgDetectState(ecgDetectState);
        } else if (data1 == MEA_ECG && value[2] == (byte) 0x01) {
            if (value[3] == CMD_MEA_CONTENT_ECG) {
                //ecg测量结果
                ecgResult = parseMeasureData(value);
            } else if (value[3] == CMD_MEA_STOP) {
                //停止检测：正常停止
                if (ecgResult == null) {
                    // A stop that arrives with no content packet still reports a result, just an
                    // empty one.
                    ecgResult = new EcgDetectResult();
                }
                result = new TimeData();
                result.updateToNow();
                endTime = System.currentTimeMillis();
                // The time stamp stored is the start time, not the stop time.
                ecgResult.setTimeBean(this.start);
                ecgResult.setDuration((int) ((endTime - startTime) / 1000));
                ecgResult.setSuccess(true);
                this.listener.onEcgDetectResult(ecgResult);
            } else if (value[3] == (byte) 0x03) {
                //停止检测：异常停止
                if (ecgResult == null) {
                    ecgResult = new EcgDetectResult();
                }
                result = new TimeData();
                result.updateToNow();
                // An abnormal stop sets no time stamp or duration, only the failure flag.
                ecgResult.setSuccess(false);
                this.listener.onEcgDetectResult(ecgResult);
            }
        }
    }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        this.listener = (MultiDataListener) callback;
        onPacket(value);
    }

    private MeasureStartInfo parseSummary(byte[] data) {
        // Packets shorter than 20 bytes give an empty MeasureStartInfo.
        if (data == null || data.length < 20) {
            return new MeasureStartInfo();
        }
        String[] ss = ConvertUtil.bytesToHexPairs(data);
        // Bytes 4 and 5, then bytes 6 and 7, are read as 16-bit values, with the hex text of the
        // higher-index byte first.
        String ts = ss[5] + ss[4];
        int tsxs = Integer.valueOf(ts, 16).intValue();

        String ts_fs_0 = ss[7] + ss[6];
        int i1 = Integer.valueOf(ts_fs_0, 16).intValue();
        return new MeasureStartInfo(tsxs, i1);

    }

    /**
     * 0xFF maps to BUSY and 0xFC to UNPASS_WEAR. Both 0x02 and 0xFD mean CHARGING, and both 0x03
     * and 0xEF mean CHARG_LOW. Unknown codes are treated as FREE.
     */
    private DeviceState toWorkState(byte type) {
        switch (type) {
            case (byte) 0xFF:
                return DeviceState.BUSY;
            case (byte) 0x00:
                return DeviceState.FREE;
            case (byte) 0x01:
                return DeviceState.DETECT_PPG;
            case (byte) 0x02:
                return DeviceState.CHARGING;
            case (byte) 0x03:
                return DeviceState.CHARG_LOW;
            case (byte) 0xFC:
                return DeviceState.UNPASS_WEAR;
            case (byte) 0xFD:
                return DeviceState.CHARGING;
            case (byte) 0xEF:
                return DeviceState.CHARG_LOW;

            default:
                return DeviceState.FREE;
        }
    }

    /**
     * 解析设备状态
     */
    public EcgDetectState parseStatusResult(byte[] data) {
        if (data == null || data.length < 20) {
            return new EcgDetectState();
        }
        // Progress layout: bytes 1 to 3, then the work state from byte 4, then bytes 5 to 13, then
        // bytes 14 and 15 as one 16-bit value (byte 15 high), and finally byte 19.
        int[] ints = ConvertUtil.bytesToIntArray(data);
        String[] ss = ConvertUtil.bytesToHexPairs(data);
        String old0 = ss[14];
        String old1 = ss[15];
        String old = old1 + old0;
        int old16 = Integer.valueOf(old, 16).intValue();
        return new EcgDetectState(ints[1], ints[2],
                ints[3], toWorkState(data[4]), ints[5], ints[6], ints[7], ints[8], ints[9], ints[10], ints[11], ints[12], ints[13], old16, ints[19]);
    }

    public EcgDetectResult parseMeasureData(byte[] data) {
        if (data == null || data.length < 20) {
            return new EcgDetectResult();
        }
        // Result layout: byte 4 is the lead sign and bytes 5 to 12 are eight result values. Bytes
        // 13, 14 and 15 are heart rate, respiration rate and HRV, bytes 16 and 17 form QT (byte 17
        // high), and byte 19 is progress.
        int[] ints = ConvertUtil.bytesToIntArray(data);

        String[] ss = ConvertUtil.bytesToHexPairs(data);
        String old0 = ss[16];
        String old1 = ss[17];
        String old = old1 + old0;
        int old16 = Integer.valueOf(old, 16).intValue();

        EcgDetectResult ecgResult = new EcgDetectResult();
        // Marked as app-measured, unlike the records read back by ManualEcgParser.
        ecgResult.setType(DataFormSource.DATA_FORM_APP);

        ecgResult.setLeadSign(ints[4]);
        int[] result = new int[8];
        for (int i = 5; i < 13; i++) {
            result[i - 5] = ints[i];
        }
        ecgResult.setResult8(result);
        ecgResult.setAveHeart(ints[13]);
        ecgResult.setAveResRate(ints[14]);
        ecgResult.setAveHrv(ints[15]);
        ecgResult.setProgress(ints[19]);
        ecgResult.setAveQT(old16);
        return ecgResult;
    }
}
