/*
 * Reads HRV raw data from a BLE device one day per round and reports it to a
 * HalfHourProgressListener. start() arms a 35-second timeout for the round and sends the 0xD9
 * command from buildCommand. onPacket decodes each reply with parseMeasurement, reports progress
 * and half-hour data, and collects it in datas. A round ends when checkAndAdvance sees its last
 * packet or the timeout fires; finishRound then clears datas and starts the next day's read, or
 * calls notifyFinish. bindListener must run before replies are handled, since onPacket calls the
 * listener directly.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.c.f;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.HalfHourProgressListener;
import com.evmero.protocol.model.data.HrvOriginData;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.setting.ReadOriginSetting;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.DateUtil;
import com.evmero.protocol.data.HeartRateVariability;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 按天分轮读取HRV原始数据，每轮超时后进入下一轮
 */
public class HeartRateMeasureHandler extends BaseResponse {

    private static final String TAG = "aq";

    private final byte channel = 0;

    //进度
    private float progress = 0;
    //超时时间（毫秒）
    final int timeoutMillis = 35 * 1000;


    //配置数据
    private boolean continuous = false;



    /**
     * start() overwrites this from the setting's read length; being static, the value is shared by
     * every instance.
     */
    private static int totalRounds = 3;

    //侦听器
    HalfHourProgressListener measureListener;


    //数组结果
    List<HrvOriginData> datas = new ArrayList<>();

    //蓝牙连接
    BluetoothClient bluetoothClient;
    String mac;
    f fcp;

    //定时器
    Timer timer;
    TimeoutTask timeoutTask;


    /**
     * Continuous mode reports the packet fraction directly; otherwise each round owns a
     * 1/totalRounds share. With 3 rounds, round 1 and packet 5 of 10 give 1/3 + 0.5/3 = 0.5. A
     * zero packet or total counts the round as full: round 0 then gives 1/3, and continuous mode
     * gives 1.
     */
    private float computeProgress(int i, float progress2, int total) {
        float result;
        if (continuous) {
            result = (total == 0 || progress2 == 0) ? 1 : progress2 / total;
        } else {
            float share = (float) 1 / totalRounds;
            result = share * i + (total == 0 || progress2 == 0 ? share : progress2 / total * share);
        }
        return result;
    }

    /**
     * The listener receives the final 1 here, because onPacket never forwards a progress of
     * exactly 1.
     */
    private void notifyFinish() {
        if (measureListener != null) {
            measureListener.onProgress(1);
            measureListener.onStart();
        }
    }

    private void startTimeout(int day) {
        startTimeoutTimer(day);
    }

    private void sendResult(int currentRound, HrvOriginData bean) {
        HeartRateVariability heartRateVariability = new HeartRateVariability();
        List<HrvOriginData> hrvOriginList = new ArrayList<>();
        // The score covers a copy of everything collected this round, including the packet that
        // ended it, because onPacket adds that packet before checkAndAdvance runs.
        hrvOriginList.addAll(datas);
        int rateScore = heartRateVariability.getVariabilityScore(hrvOriginList);
        measureListener.onPartial(currentRound, bean.getDate(), rateScore);
    }

    private void checkAndAdvance(byte[] data, int i, HrvOriginData bean) {
        // The round ends when the current packet in bytes 1–2 equals the total in bytes 3–4, or
        // when either pair is zero.
        if ((data[1] == data[3] && data[2] == data[4])
                || (data[3] == data[4] && data[3] == 0)
                || (data[1] == data[2] && data[1] == 0)) {
            sendResult(i, bean);
            finishRound(i);
        }
    }

    private HrvOriginData parseMeasurement(byte[] data) {
        int[] ints = ConvertUtil.bytesToIntArray(data);
        String[] bytesHex = ConvertUtil.bytesToHexPairs(data);
        // Byte 2 is joined first and so becomes the high part; with two-digit pairs, bytes 01 00
        // give packet 1.
        int currentPack = Integer.valueOf(bytesHex[2] + bytesHex[1], 16);
        int AllCurrentPackNumber = Integer.valueOf(bytesHex[4] + bytesHex[3], 16);

        // Byte 5 is the day offset, and onPacket also uses it as the round index.
        int days = ints[5];
        int hour = ints[6];
        int min = ints[7];
        int count = ints[8];

        int[] index10 = new int[10];
        for (int i = 0; i < index10.length; i++) {
            // Bytes 9–18 are ten samples joined into a string, and byte 19 becomes nextCount, so a
            // packet needs 20 bytes.
            index10[i] = ints[9 + i];
        }
        String byteStr = ConvertUtil.intArrayToString(index10);
        int nextCount = ints[19];

        // The date comes from DateUtil offset by minus days; hour and minute come from bytes 6 and
        // 7.
        String date = DateUtil.getDateWithOffset(-days);
        TimeData time = DateUtil.parseYmd(date);
        time.setHour(hour);
        time.setMinute(min);


        return new HrvOriginData(date, time, AllCurrentPackNumber, currentPack, byteStr, count, nextCount);
    }

    private void startRoundOrFinish(int nextReadDay) {
        // Rounds run from 0 to totalRounds−1: with 3 rounds, finishing round 2 asks for 3, which
        // exceeds 2, so the read finishes. Continuous mode finishes after its first round.
        if (nextReadDay > totalRounds - 1 || continuous) {
            notifyFinish();
        } else {
            requestMeasure(nextReadDay);
        }
    }

    private void requestMeasure(int nextReadDay) {
        // Each round goes through start() again so that the timeout is re-armed and the command
        // re-sent; position 1 is fixed.
        start(bluetoothClient, mac, fcp, new ReadOriginSetting(nextReadDay, 1, continuous, totalRounds));
    }

    private synchronized void finishRound(int currentRound) {
        // Both the last packet and the timeout call this; whichever comes second finds no task for
        // its round and does nothing.
        if (timeoutTask == null || timeoutTask.day != currentRound) {
            return;
        }
        // Cancelling first keeps the old timer from firing into the next round, and clearing datas
        // keeps the next score to its own packets.
        cancelTimeoutTimer(currentRound);
        datas.clear();
        startRoundOrFinish(currentRound + 1);
    }


    /**
     * ---------------------------------------------------超时判断模块----------------------------------------
     */
    class TimeoutTask extends TimerTask {

        int day;

        public TimeoutTask(int day) {
            this.day = day;
        }

        @Override
        public void run() {
            finishRound(day);
        }
    }

    private void startTimeoutTimer(int day) {
        // Only one timer is live at a time; Timer.cancel drops the previous round's pending task.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timeoutTask = new TimeoutTask(day);
        timer.schedule(timeoutTask, timeoutMillis);
    }

    private void cancelTimeoutTimer(int day) {
        if (timer != null) {
            timer.cancel();
        }
        // Clearing timeoutTask is what makes later finishRound calls for this round return early.
        timeoutTask = null;
    }

    public void start(BluetoothClient mClient, String mac2, f editor,
                      ReadOriginSetting readOriginSetting) {
        this.bluetoothClient = mClient;
        this.mac = mac2;
        this.progress = 0;
        this.fcp = editor;

        int day = readOriginSetting.getDay();
        this.continuous = readOriginSetting.isOnlyReadOneDay();
        this.totalRounds = readOriginSetting.getReadLength();
        startTimeout(day);
        super.sendCommand(buildCommand(readOriginSetting), mClient,
                mac2, editor);

    }

    @Override
    public synchronized void onPacket(byte[] value) {
        super.onPacket(value);
        // Short packets are ignored because parseMeasurement reads up to byte 19.
        if (value.length < 20) return;
        int day = ConvertUtil.bytesToIntArray(value)[5];
        HrvOriginData bean0 = parseMeasurement(value);
        int allPack = bean0.getAllCurrentPackNumber();
        int currentPack = bean0.getCurrentPackNumber();
        progress = computeProgress(day, currentPack, allPack);
        measureListener.onComplete(day, bean0.getDate(), allPack, currentPack);
        if (progress != 1) {
            measureListener.onProgress(progress);
        }
        if (bean0.getTime() != null) {
            measureListener.onHalfHourData(bean0);
            datas.add(bean0);
        }
        checkAndAdvance(value, day, bean0);
    }

    @Override
    public void bindListener(byte[] data, MarkerCallback markerCallback) {
        // The callback must be a HalfHourProgressListener; the packet that came with it is handled
        // at once.
        measureListener = (HalfHourProgressListener) markerCallback;
        onPacket(data);
    }


    public byte[] buildCommand(ReadOriginSetting readOriginSetting) {
        // Four bytes: 0xD9, the position as low then high byte, and the day's low byte; position 1
        // and day 2 give D9 01 00 02.
        int position = readOriginSetting.getPosition();
        int day = readOriginSetting.getDay();
        return new byte[]{(byte) 0xD9, ConvertUtil.toLowByte((short) position),
                ConvertUtil.toHighByte((short) position), ConvertUtil.toLowByte((short) day)};
    }

}
