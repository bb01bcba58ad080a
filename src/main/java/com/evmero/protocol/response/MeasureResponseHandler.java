/*
 * Drives a multi-step read of stored measurement records and reports each record frame to a
 * SummaryListener. start saves the connection parameters, resets progress and takes order, format
 * and read count from a ReadOriginSetting. It then arms a 35-second timeout for the starting index
 * and sends a 4-byte request built by buildCommand. Each incoming frame is decoded, reported with
 * progress and checked by checkRepeat. An end frame or the timer calls handleTimeout, which moves
 * to the next index through sendPacket until totalPackets is passed or a single-day read ends in
 * notifyDone. pendingIndex lets only the first of those two triggers advance a given index.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.DateUtil;
import com.evmero.protocol.listener.SummaryListener;
import com.evmero.protocol.model.data.Spo2hOriginData;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.setting.ReadOriginSetting;

import java.util.Timer;
import java.util.TimerTask;

public class MeasureResponseHandler extends BaseResponse {
    /**
     * Set from isOnlyReadOneDay in start. When true, progress comes from the pack counters alone
     * and no further index is requested.
     */
    private boolean reverseOrder=false;
    boolean useAltFormat=false;
    private final byte resetValue=(byte)0;
    SummaryListener callback;
    private float progress=0.0f;
    // 需读取的总次数
    private  static int totalPackets =3;
    /**
     * Milliseconds to wait before a read is treated as ended when its last packet never arrives.
     */
    final int timeoutMillis =35000;
    Timer timeoutTimer;
    // Index of the read whose end is still awaited; -1 when none is pending.
    private int pendingIndex=-1;
    BluetoothClient client;
    String address;
    com.inuker.bluetooth.library.connect.c.f connectProfile;

    public MeasureResponseHandler() {
    }


    @Override
    public void onPacket(byte[] value) {
        super.onPacket(value);
        if(value.length<20)
            return;
        int[] ints = ConvertUtil.bytesToIntArray(value);
        // Entry 5 serves both as the read index here and as the day offset inside the parsers.
        int position = ints[5];//索引信息
        int index=position;
        Spo2hOriginData spo2hOriginData;
        if(useAltFormat)
            spo2hOriginData=parseRecordExt(value);
        else
            spo2hOriginData = parseRecord(value);
        int allpack = spo2hOriginData.getAllPackNumber();
        int currpack = spo2hOriginData.getCurrentPackNumber();

        progress = calcProgress(index,currpack, allpack);
        //进度
        callback.onComplete(index,spo2hOriginData.getDate(),allpack,currpack);//响应数据

        // A computed progress of exactly 1 is not forwarded; notifyDone reports 1 when the whole
        // read ends.
        if(progress!=1)
            callback.onProgress(progress);
        //有效起始时间
        if (spo2hOriginData.getMTime() != null) {
            callback.onSummary(spo2hOriginData);
        }


        checkRepeat(value,index);
    }

    /**
     * In sequential mode, with totalPackets 3, index 1, current 2 and total 4: unit = 1/3 and
     * result = 1/3 + (2/4)(1/3) = 0.5. If either count is 0, a full unit is added instead, so
     * index 1 gives 2/3. In single-day mode the result is current/total, or 1 when either count is
     * 0.
     */
    private float calcProgress(int index, float current,int total) {
        float result=1.0f;
        if(reverseOrder){
            if(total != 0 && current != 0)
                result= current / total;
        }else{
            float unit= (1.0f/totalPackets);
            result=unit*index+((total != 0 && current != 0)?(current/total)*unit:unit);
        }
        return result;
    }

    private void notifyDone() {

        if(callback!=null) {
            callback.onProgress(1f);
            callback.onStart();
        }
    }

    private void startTimeout(int index) {

        scheduleTimeout(index);
    }

    /**
     * Ends the current index when bytes 1-2 equal bytes 3-4 (current pack equals total pack), when
     * the total pair is zero, or when the current pair is zero.
     */
    private void checkRepeat(byte[] value, int index) {

       // 最后一包或包号为0时结束本次读取
       if((value[1]==value[3]&&value[2]==value[4])||(value[3]==value[4]&&value[3]==0x00)||(value[1]==value[2]&&value[1]==0x00))
            handleTimeout(index);

    }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        this.callback = (SummaryListener) callback;
        onPacket(value);
    }

    /**
     * The request is a fixed leading byte, then entries 3 and 2 of the converted position, then
     * the low byte of the day.
     */
    public byte[] buildCommand(ReadOriginSetting setting) {
       byte[] minRIndex = ConvertUtil.intToBytes(setting.getPosition());
        byte Day = ConvertUtil.toLowByte((short) setting.getDay());
        return new byte[]{-46, minRIndex[3], minRIndex[2], Day};
    }

    private Spo2hOriginData parseRecord(byte[] value) {
        int[] ints = ConvertUtil.bytesToIntArray(value);
        String[] strArray = ConvertUtil.bytesToHexPairs(value);
        // Pack numbers are two-byte values with the low byte first. The hex pairs are joined as
        // byte 2 then byte 1, so bytes 0x05 and 0x01 give "0105", which is 261.
        int currentPack = Integer.valueOf((strArray[2] + strArray[1]), 16);
        int allPack = Integer.valueOf(strArray[4] + strArray[3], 16);
        int day = ints[5];
        int hour = ints[6];
        int minute = ints[7];
        int heartRate = ints[8];

        // The record date is found by offsetting by -day, so day 2 refers to two days back.
        String daystr = DateUtil.getDateWithOffset(-day);
        TimeData timeData = DateUtil.parseYmd(daystr);
        timeData.setHour(hour);
        timeData.setMinute(minute);
        // An out-of-range hour or minute, or a zero total pack count, returns an empty
        // Spo2hOriginData instead of a dated record.
        if (hour >= 24 || minute >= 60 || allPack == 0) {
            return new Spo2hOriginData();
        }
        Spo2hOriginData spo2hOriginData = new Spo2hOriginData(timeData.formatYearMonthDay(), timeData, heartRate, allPack, currentPack);
        return spo2hOriginData;
    }
    /**
     * Cancels any running timer so only the latest index has a live timeout. pendingIndex records
     * which index may still advance.
     */
    private synchronized void scheduleTimeout(int index) {
        pendingIndex = index;
        if (timeoutTimer != null)
            timeoutTimer.cancel();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new  TimeoutTask (index), timeoutMillis);
    }
    class TimeoutTask extends TimerTask {
        int index;

        public TimeoutTask(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            handleTimeout(index);
        }
    }
    /**
     * This reads bytes up to 19; the 20-byte check in onPacket covers that.
     */
    private Spo2hOriginData parseRecordExt(byte[] value) {
        int[] ints = ConvertUtil.bytesToIntArray(value);
        String[] strArray = ConvertUtil.bytesToHexPairs(value);
        int currentPack = Integer.valueOf((strArray[2] + strArray[1]), 16);
        int allPack = Integer.valueOf(strArray[4] + strArray[3], 16);
        int day = ints[5];
        int hour = ints[6];
        int minute = ints[7];
        int heartRate = ints[8];
        int spo2h = ints[9];
        int bp = ints[10];
        int respRate = ints[11];
        int hsd = ints[12];
        int hst = ints[13];
        int apnea = ints[14];
        int hra = ints[15];
        int hrv = ints[16];
        int step = ints[17];
        int resp = ints[18];
        int check = ints[19];
        String daystr = DateUtil.getDateWithOffset(-day);
        TimeData timeData = DateUtil.parseYmd(daystr);
        timeData.setHour(hour);
        timeData.setMinute(minute);
        if (hour >= 24 || minute >= 60 || allPack == 0) {
            return  new Spo2hOriginData();
        }
        // The constructor takes hrv and hra ahead of heartRate, which differs from the order the
        // fields are read above.
        return new Spo2hOriginData(timeData.formatYearMonthDay(),timeData, hrv, hra, heartRate, spo2h, bp, respRate, hsd, hst, apnea, step, resp, check, allPack, currentPack);

    }
    private void cancelTimeout(int index) {
        if (timeoutTimer != null)
            timeoutTimer.cancel();
    }

    /**
     * Called both from checkRepeat and from the timer thread. The match against pendingIndex and
     * the reset to -1 mean only the first caller for an index moves on, so a timer firing after
     * the end packet does nothing.
     */
    private synchronized void handleTimeout(int index) {
        if (index != pendingIndex)
            return;
        pendingIndex = -1;
        cancelTimeout(index);
        continueSend(index + 1);
    }
    /**
     * With totalPackets 3, the end of index 2 leads here with 3, which is greater than 2, so
     * notifyDone runs. A single-day read finishes after its first index.
     */
    private void continueSend(int index) {
        if (index > (totalPackets - 1) || reverseOrder) {
            notifyDone();
        } else {
            sendPacket(index);
        }
    }

    private void sendPacket(int index) {
        start(client, address, connectProfile, new ReadOriginSetting(index, 1, reverseOrder,totalPackets),useAltFormat);
    }

    /**
     * sendPacket re-enters here for each following index, reusing the stored client, address and
     * profile.
     */
    public void start(BluetoothClient client, String address, com.inuker.bluetooth.library.connect.c.f connectProfile, ReadOriginSetting readOriginSetting,boolean useAltFormat){
        this.client=client;
        this.address=address;
        progress=0f;
        this.connectProfile=connectProfile;
        final int startPack=readOriginSetting.getDay();
        reverseOrder=readOriginSetting.isOnlyReadOneDay();
        this.useAltFormat=useAltFormat;
        totalPackets=readOriginSetting.getReadLength();
        // The timeout is armed before the command goes out, so a reply arriving at once already
        // finds pendingIndex set.
        startTimeout(startPack);
        byte[]command=buildCommand(readOriginSetting);
        super.sendCommand(command,client,address,connectProfile);
    }

}
