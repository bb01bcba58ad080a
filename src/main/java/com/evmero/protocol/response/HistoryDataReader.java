/*
 * Reads several days of five-minute history records from a Bluetooth device, one day per request,
 * and passes the converted lists to a HalfHourDataListener. startRead arms a 35-second timer and
 * sends a 20-byte request with the day in byte 3. onPacket collects each packet of at least 20
 * bytes until an end packet arrives (bytes 1 and 2 both 0xFF). That end packet or the timer calls
 * finishDayRead, which parses a snapshot of the packets, reports origin, HRV, spo2h and summary
 * data, then asks for the next day or finishes. The packet list, readingDay, pendingTimeout,
 * finalRound and the static totalDays are shared between the Bluetooth callback thread and the
 * timer thread.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.listener.HalfHourDataListener;
import com.evmero.protocol.listener.ProgressListener;
import com.evmero.protocol.model.data.HalfHourBpData;
import com.evmero.protocol.model.data.HalfHourRateData;
import com.evmero.protocol.model.data.HalfHourSportData;
import com.evmero.protocol.model.data.HrvOriginData;
import com.evmero.protocol.model.data.OriginHalfHourData;
import com.evmero.protocol.model.data.Spo2hOriginData;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.model.data.ExtendedOriginData;
import com.evmero.protocol.model.data.fiveminute.DaySummaryInfo;
import com.evmero.protocol.model.data.fiveminute.FiveMinuteData;
import com.evmero.protocol.model.data.fiveminute.HRVFiveMinuteData;
import com.evmero.protocol.model.data.fiveminute.HeartRateArrays;
import com.evmero.protocol.setting.ReadOriginSetting;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.DistanceUtil;
import com.evmero.protocol.data.HealthDataAggregator;
import com.evmero.protocol.data.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HistoryDataReader extends BaseResponse {

    /**
     * Kept so requestDay can send the next day's request to the same device.
     */
    BluetoothClient client;
    String macAddress;

    /**
     * Passed back unchanged to sendCommand with every day's request.
     */
    com.inuker.bluetooth.library.connect.c.f notifyListener;

    private float progress;
    private final byte defaultByte = 0;
    /**
     * Static, so the value set by the latest startRead is shared by every instance. With totalDays
     * 3, finishing day 1 requests day 2, and finishing day 2 ends the read.
     */
    private static int totalDays = 3;
    Timer timeoutTimer;
    /**
     * Volatile because onPacket reads it on the Bluetooth thread while startTimeout replaces it.
     * It still points at the last armed task after that timer is cancelled.
     */
    volatile TimeoutTask pendingTimeout;
    HalfHourDataListener resultHandler;
    /**
     * Per-day wait before the day is finished with whatever packets have arrived.
     */
    final int timeoutMillis =  35000;

    /**
     * Set from isOnlyReadOneDay; when true, finishDayRead ends the read after the current day.
     */
    private boolean finalRound = false;
    DataPacketParser parser;
    /**
     * Day number taken from element 7 of the first packet. After an end packet it is -1, so the
     * next end packet may supply its own day.
     */
    int readingDay = 0;

    /**
     * Synchronized because onPacket adds from the Bluetooth thread while finishDayRead copies it,
     * possibly on the timer thread. The copy holds the list's lock, because iterating a
     * synchronized list needs that lock.
     */
    List<byte[]> rawPackets = Collections.synchronizedList(new ArrayList<byte[]>());

    /**
     * Cancelling the timer first keeps a leftover TimeoutTask from finishing a day again. The
     * listener then gets progress 1.0 before onStart.
     */
    private void finishReading() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        LogUtil.info("5分钟原始[心率]数据,全部正常读取结束");
        resultHandler.onProgress(1.0f);
        resultHandler.onStart();
    }


    /**
     * Clearing the buffer drops leftovers from the previous day, so the next snapshot holds only
     * this day's packets.
     */
    private void beginDayRead(int day) {
        startTimeout(day);
        if (!rawPackets.isEmpty()) {
            rawPackets.clear();
        }
    }

    /**
     * Returns without calling the listener when there are no packets or the parser yields no
     * records. Otherwise it calls the listener in this order: rates get the origin list, sports
     * get the HRV list, bps get the spo2h list, then the summary.
     */
    private void saveDayData(final List<byte[]> packets, final int day) {
        LogUtil.warn("--------数据DF读取处理，保存数据-----------");
        if (packets == null || packets.isEmpty()) {
            LogUtil.info("callBackData original: null");
            return;
        }

        List<FiveMinuteData> fiveMinuteData = parser.parse(packets);
        LogUtil.warn("数据DF读取处理，开始保存第" + day + "天数据,原始byte共" + packets.size() + "条");
        if (fiveMinuteData == null || fiveMinuteData.isEmpty()) {
            LogUtil.error("数据DF读取处理，fiveMinuteBeanList数据为空");
            return;
        }
        List<ExtendedOriginData> originDataList = toOriginList(fiveMinuteData);
        List<HrvOriginData> hrvDataList = toHrvDataList(fiveMinuteData);
        List<Spo2hOriginData> spo2hOriginDataList = toFiveMinuteDataList(fiveMinuteData);

        LogUtil.warn("数据DF读取处理，开始保存第" + day + "天数据,OriginData共" + originDataList.size() + "条");
        resultHandler.onHalfHourRates(originDataList);
        resultHandler.onHalfHourSports(hrvDataList);
        resultHandler.onHalfHourBps(spo2hOriginDataList);
        // Null when no record had a time, since toOriginList then returns an empty list.
        OriginHalfHourData summary = buildDaySummary(originDataList, day);
        resultHandler.onHalfHourSummary(summary);
        LogUtil.warn("数据DF读取处理，结束保存第" + day + "天数据");
        LogUtil.warn("数据DF读取处理，********------********------********------********");
    }


    /**
     * A fresh aggregator builds the rate, sport and blood-pressure lists plus the total from the
     * same origin list, tagged with the day.
     */
    private OriginHalfHourData buildDaySummary(final List<ExtendedOriginData> originDataList, final int day) {
        if (originDataList == null || originDataList.isEmpty()) {
            return null;
        }
        HealthDataAggregator healthDataAggregator = new HealthDataAggregator();
        List<HalfHourRateData> halfHourRateDataList = healthDataAggregator.buildHalfHourSummaries(originDataList, day);
        List<HalfHourSportData> halfHourSportDataList = healthDataAggregator.buildRawSummaries(originDataList, day);
        List<HalfHourBpData> halfHourBpDataList = healthDataAggregator.filterValidRecords(originDataList);
        int total = healthDataAggregator.sumTotal(originDataList);


        OriginHalfHourData originHalfHourData = new OriginHalfHourData(halfHourRateDataList, halfHourSportDataList, halfHourBpDataList, total);

        return originHalfHourData;
    }


    /**
     * The caller has already checked that the record's time is not null. Distance is the raw value
     * divided by 1000, kept to three decimals (1234 gives 1.234). Calories are divided by 10, kept
     * to one decimal (57 gives 5.7).
     */
    private ExtendedOriginData toOriginData(FiveMinuteData fiveMinuteData) {
        TimeData t3 = fiveMinuteData.getTimeBean();
        ExtendedOriginData i3 = new ExtendedOriginData();
        i3.setDate(t3.formatYearMonthDay());
        i3.setMTime(t3);
        DaySummaryInfo d3 = fiveMinuteData.getSportFiveMinuteData();
        i3.setSportValue(d3.getSportValue());
        i3.setGesture(new int[]{d3.getGesture()});
        i3.setStepValue(d3.getStepValue());
        int disV3 = d3.getDisValue();
        int calV3 = d3.getCalValue();
        double dis3 = DistanceUtil.truncateDecimal(disV3 / 1000.0, 3);
        double cal3 = DistanceUtil.truncateDecimal(calV3 / 10.0, 1);
        i3.setDisValue(dis3);
        i3.setCalValue(cal3);
        // Element 0 of the blood-pressure array is the high value and element 1 the low one.
        i3.setHighValue(fiveMinuteData.getBp()[0]);
        i3.setLowValue(fiveMinuteData.getBp()[1]);

        int[] hearts3 = fiveMinuteData.getHeart();
        int[] ppgs3 = fiveMinuteData.getRate();
        int[] breaths3 = fiveMinuteData.getBreath();
        int[] sleeps3 = fiveMinuteData.getSleep();
        i3.setPpgs(ppgs3);
        i3.setEcgs(hearts3);
        i3.setResRates(breaths3);
        i3.setSleepStates(sleeps3);

        // spo2h data is optional
        HeartRateArrays spo2hData = fiveMinuteData.getSpo2HMinuteData();
        // Without spo2h data the oxygen, apnea, hypoxia, cardiac-load and correction fields stay
        // unset.
        if (spo2hData == null) {
            return i3;
        }
        int[] oxygens = spo2hData.getOxygens();
        int[] apneaResults = spo2hData.getApneaResults();
        int[] hypoxiaTimes = spo2hData.getHypoxiaTimes();
        int[] isHypoxias = spo2hData.getIsHypoxias();
        int[] cardiacLoads = spo2hData.getCardiacLoads();
        int[] corrects = spo2hData.getCorrects();
        i3.setOxygens(oxygens);
        i3.setApneaResults(apneaResults);
        i3.setHypoxiaTimes(hypoxiaTimes);
        i3.setIsHypoxias(isHypoxias);
        i3.setCardiacLoads(cardiacLoads);
        i3.setCorrects(corrects);
        return i3;
    }

    /**
     * A java.util.Timer cannot schedule again once cancelled, so each day gets a new Timer.
     * Cancelling the old one first leaves only one timeout armed.
     */
    private void startTimeout(int day) {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new Timer();
        pendingTimeout = new TimeoutTask(day);
        timeoutTimer.schedule(pendingTimeout, timeoutMillis);
        LogUtil.info("数据DF读取处理，添加" + day + "天的超时判断");

    }

    /**
     * Cancelling from inside the running TimeoutTask is allowed; that run still completes, and no
     * other task will run on this timer.
     */
    private void cancelTimeout(int day) {
        LogUtil.info("数据DF读取处理，取消" + day + "天的超时判断");

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * Records without a time are skipped, so the result can be shorter than the input or empty.
     */
    private List<ExtendedOriginData> toOriginList(List<FiveMinuteData> fiveMinuteDataList) {
        List<ExtendedOriginData> originDataList = new ArrayList<ExtendedOriginData>();
        for (int j = 0; j < fiveMinuteDataList.size(); j++) {
            FiveMinuteData fiveMinuteData = fiveMinuteDataList.get(j);
            TimeData t3 = fiveMinuteData.getTimeBean();
            if (t3 == null) {
                LogUtil.info("数据DF读取处理，getOriginalList: null");
                continue;
            }
            ExtendedOriginData originData = toOriginData(fiveMinuteData);

            if (originData == null) {
                continue;
            }

            originDataList.add(originData);

            LogUtil.info("数据DF读取处理:originData3= " + originData.toString());
        }
        return originDataList;
    }

    /**
     * Flattens the per-record lists. toHrvList returns an empty list rather than null, so the null
     * check never drops anything here.
     */
    private List<HrvOriginData> toHrvDataList(List<FiveMinuteData> fiveMinuteDataList) {
        LogUtil.error("数据DF读取处理，fiveMinuteDataList:" + fiveMinuteDataList.size());
        List<HrvOriginData> rawDataList = new ArrayList<HrvOriginData>();
        for (int j = 0; j < fiveMinuteDataList.size(); j++) {
            FiveMinuteData fiveMinuteData = fiveMinuteDataList.get(j);
            List<HrvOriginData> dataList = toHrvList(fiveMinuteData);
            if (dataList != null) {
                rawDataList.addAll(dataList);
            }
        }
        LogUtil.error("数据DF读取处理，开始获取HRVlist:" + rawDataList.size());
        return rawDataList;
    }

    /**
     * Makes one entry per hrv5 value, each one minute after the record time: a record at 10:05:00
     * gives 10:07:00 for j = 2. Its rate string is ten rr50 values from joinSegment, so rr50 needs
     * ten values for every hrv5 value.
     */
    private List<HrvOriginData> toHrvList(FiveMinuteData fiveMinuteData) {
        List<HrvOriginData> hrvOriginDatas = new ArrayList<HrvOriginData>();
        HRVFiveMinuteData hrvDataBean = fiveMinuteData.getHrvFiveMinuteData();
        TimeData t3 = fiveMinuteData.getTimeBean();
        if (hrvDataBean == null || t3 == null) {
            return hrvOriginDatas;
        }
        int hrvType = hrvDataBean.getHrvType();
        int[] hour5 = hrvDataBean.getHrv5();
        int[] result5 = hrvDataBean.getRr50();
        for (int j = 0; j < hour5.length; j++) {
            TimeData tttt = shiftTime(t3, j * 60);
            HrvOriginData hrvOriginData = new HrvOriginData();
            hrvOriginData.setDate(tttt.formatYearMonthDay());
            hrvOriginData.setTime(tttt);
            hrvOriginData.setTempOne(0);
            hrvOriginData.setHrvValue(hour5[j]);
            hrvOriginData.setRate(joinSegment(result5, j));
            hrvOriginData.setCurrentPackNumber(0);
            hrvOriginData.setAllCurrentPackNumber(0);
            // The HRV type is carried in tempTwo; tempOne and both pack numbers are fixed at zero.
            hrvOriginData.setTempTwo(hrvType);
            hrvOriginDatas.add(hrvOriginData);
        }
        return hrvOriginDatas;

    }

    /**
     * Same flattening as toHrvDataList, applied to the spo2h entries.
     */
    private List<Spo2hOriginData> toFiveMinuteDataList(List<FiveMinuteData> fiveMinuteDataList) {

        LogUtil.error("数据DF读取处理，fiveMinuteDataList:" + fiveMinuteDataList.size());
        List<Spo2hOriginData> rawDataList = new ArrayList<Spo2hOriginData>();
        for (int j = 0; j < fiveMinuteDataList.size(); j++) {
            FiveMinuteData fiveMinuteData = fiveMinuteDataList.get(j);
            List<Spo2hOriginData> dataList = toFiveMinuteList(fiveMinuteData);
            if (dataList != null) {
                rawDataList.addAll(dataList);
            }
        }
        LogUtil.error("数据DF读取处理，开始获取HRVlist:" + rawDataList.size());
        return rawDataList;
    }

    /**
     * Makes one entry per oxygen sample, one minute apart. The other arrays are read at the same
     * index, so they need at least as many values. Extra data may be null or empty, and HRV may be
     * absent; both then give 0.
     */
    private List<Spo2hOriginData> toFiveMinuteList(FiveMinuteData fiveMinuteData) {
        List<Spo2hOriginData> spo2hOriginDatas = new ArrayList<>();
        HeartRateArrays spo2HMinuteData = fiveMinuteData.getSpo2HMinuteData();
        if (spo2HMinuteData == null) {
            LogUtil.error("数据DF读取处理，getSpo2hOrigin: null");
            return spo2hOriginDatas;
        }

        TimeData t3 = fiveMinuteData.getTimeBean();
        if (t3 == null) {
            return spo2hOriginDatas;
        }
        int[] ppgs3 = fiveMinuteData.getRate();
        int[] hearts3 = fiveMinuteData.getHeart();
        int[] breaths3 = fiveMinuteData.getBreath();
        int[] sports3 = fiveMinuteData.getExtraData();
        int[] result5 = null;
        HRVFiveMinuteData result = fiveMinuteData.getHrvFiveMinuteData();
        if (result != null) {
            result5 = result.getHrv5();
        }
        int[] oxygens = spo2HMinuteData.getOxygens();
        int[] apneaResults = spo2HMinuteData.getApneaResults();
        int[] hypoxiaTimes = spo2HMinuteData.getHypoxiaTimes();
        int[] isHypoxias = spo2HMinuteData.getIsHypoxias();
        int[] cardiacLoads = spo2HMinuteData.getCardiacLoads();
        int[] corrects = spo2HMinuteData.getCorrects();
        for (int j = 0; j < oxygens.length; j++) {

            int cardiacLoadValue = cardiacLoads[j];
            int oxygenValue = oxygens[j];
            int apneaResult = apneaResults[j];
            int isHypoxiaValue = isHypoxias[j];
            int hypoxiaTimeValue = hypoxiaTimes[j];
            int temp1 = corrects[j];
            int hrvValue = result5 != null ? result5[j] : 0;
            int respirationRate = breaths3[j];
            int sportValue = sports3 != null && sports3.length > 0 ? sports3[j] : 0;
            // A heart value from 30 to 200 is used as is; otherwise the rate array value replaces
            // it. A heart of 0 with a rate of 72 gives 72.
            int heartValue = hearts3[j] >= 30 && hearts3[j] <= 200 ? hearts3[j] : ppgs3[j];
            TimeData tttt = shiftTime(t3, j * 60);
            Spo2hOriginData spo2hOriginData = new Spo2hOriginData();
            spo2hOriginData.setDate(tttt.formatYearMonthDay());
            spo2hOriginData.setMTime(tttt);
            spo2hOriginData.setHeartValue(heartValue);
            spo2hOriginData.setSportValue(sportValue);
            spo2hOriginData.setOxygenValue(oxygenValue);
            spo2hOriginData.setApneaResult(apneaResult);
            spo2hOriginData.setHypoxia(isHypoxiaValue);
            spo2hOriginData.setHypoxiaTime(hypoxiaTimeValue);
            // Hypopnea and step values are fixed at zero.
            spo2hOriginData.setHypopnea(0);
            spo2hOriginData.setCardiacLoad(cardiacLoadValue);
            spo2hOriginData.setHRVariation(hrvValue);
            spo2hOriginData.setStepValue(0);
            spo2hOriginData.setRespirationRate(respirationRate);
            spo2hOriginData.setTemp1(temp1);

            spo2hOriginDatas.add(spo2hOriginData);
        }
        return spo2hOriginDatas;
    }

    /**
     * Runs on the Bluetooth thread for an end packet or on the timer thread after a timeout. The
     * day is parsed from a copied snapshot, so packets added during parsing do not affect it.
     */
    private void finishDayRead(final int day) {
        LogUtil.info("数据DF读取处理，5分钟原始[心率]数据," + readingDay + "天，读取结束");

        long start = System.currentTimeMillis();
        List<byte[]> confirmed;
        synchronized (rawPackets) {
            confirmed = copyPackets(rawPackets);
        }

        LogUtil.info("数据DF读取处理，" + confirmed.size() + ",拷贝时长：" + (System.currentTimeMillis() - start));

        cancelTimeout(day);
        saveDayData(confirmed, day);
        LogUtil.info("5分钟原始[心率]数据," + day + "天，读取结束");

        int nextDay = day + 1;

        // Example with totalDays 3: day 1 gives nextDay 2, and 2 <= 2 continues. Day 2 gives 3,
        // which ends the read.
        boolean shouldContinue = nextDay <= totalDays - 1;

        if (shouldContinue && !finalRound) {
            // The buffer is cleared before requesting, and startRead clears it again in
            // beginDayRead.
            if (rawPackets != null && !rawPackets.isEmpty()) {
                rawPackets.clear();
            }
            requestDay(nextDay);
        } else {
            finishReading();
        }
    }

    /**
     * Reuses the stored client, address and listener, keeping the same finalRound and totalDays.
     */
    private void requestDay(final int day) {
        startRead(client, macAddress, notifyListener, new ReadOriginSetting(day, 1, finalRound, totalDays));
    }


    /**
     * Joins ten values from index segmentIdx*10 with commas and no trailing comma; segment 1 reads
     * indices 10 to 19. The source must hold at least segmentIdx*10+10 values.
     */
    private String joinSegment(int[] source, int segmentIdx) {
        int start = segmentIdx * 10;
        int end = start + 10;
        String result = "";
        for (int j = start; j < end; j++) {
            result += source[j];
            if (j != end - 1) {
                result = result + ",";
            }
        }
        return result;
    }


    /**
     * The record month is 1-based, Calendar's is 0-based, so it is shifted both ways. Calendar.add
     * carries into larger fields: 23:59:30 plus 60 seconds gives 00:00:30 the next day. The
     * default time zone is used.
     */
    public TimeData shiftTime(TimeData menstrualTimes, int second) {
        int year = menstrualTimes.getYear();
        int month = menstrualTimes.getMonth() - 1;
        int day = menstrualTimes.getDay();
        int hour = menstrualTimes.getHour();
        int min = menstrualTimes.getMinute();
        int sec = menstrualTimes.getSecond();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, min, sec);
        calendar.add(Calendar.SECOND, second);
        int rs_year = calendar.get(Calendar.YEAR);
        int rs_month = calendar.get(Calendar.MONTH) + 1;
        int rs_day = calendar.get(Calendar.DAY_OF_MONTH);
        int rs_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int rs_min = calendar.get(Calendar.MINUTE);
        int rs_sec = calendar.get(Calendar.SECOND);
        TimeData mTimeBean = new TimeData(rs_year, rs_month, rs_day, rs_hour, rs_min, rs_sec);
        return mTimeBean;
    }

    /**
     * Remembers the day it was armed for, so onPacket can tell whether an end packet belongs to
     * it. Running it finishes that day with the packets collected so far.
     */
    class TimeoutTask extends TimerTask {
        int day;

        public TimeoutTask(int day) {
            this.day = day;
        }

        @Override
        public void run() {
            LogUtil.error("5分钟原始[心率]数据,执行超时判断");
            finishDayRead(day);
        }
    }

    /**
     * Clones every array so the snapshot does not share arrays with the live list. The caller
     * holds the list's lock while this iterates.
     */
    public List<byte[]> copyPackets(List<byte[]> packets) {
        List<byte[]> confirmed = new ArrayList<byte[]>(packets.size());
        for (byte[] t : packets) {
            byte[] bb = t.clone();
            confirmed.add(bb);
        }
        return confirmed;
    }

    @Override
    public void onPacket(byte[] value) {
        super.onPacket(value);

        // Packets shorter than 20 bytes are neither stored nor checked, since bytes up to index 7
        // are read below.
        if (value.length < 20) {
            LogUtil.error("原始数据长度有误");
            return;
        }

        // Every accepted packet is stored, including the end packet, so the parser gets it too.
        rawPackets.add(value);

        int[] data = ConvertUtil.bytesToIntArray(value);
        boolean e = value[1] == value[2] && value[2] == (byte) 0xff;

        // A packet that is not an end packet and has byte 3 equal to zero sets the day being read.
        if (!e && value[3] == 0x00) {
            readingDay = data[7];
            LogUtil.info("数据DF读取处理，首包:" + ConvertUtil.bytesToHex(value) + ",readingDay:" + readingDay);
        }

        if (e) {
            if (readingDay == -1) {
                readingDay = data[7];
            }
            // The end marker finishes the day only if the pending timeout has not started yet.
            TimeoutTask pending = pendingTimeout;
            // TimerTask.cancel returns true only if it stopped a run that had not started. If the
            // timeout already ran, the end packet is ignored, so the day is not finished twice. An
            // end packet for a day other than the pending one is ignored, and that day's timeout
            // finishes it.
            if (pending == null || (pending.day == readingDay && pending.cancel())) {
                finishDayRead(readingDay);
            }
            readingDay = -1;
        }

    }


    /**
     * The listener must be a HalfHourDataListener or the cast throws. It is set before the given
     * bytes go through onPacket, because finishing a day calls it.
     */
    public void startWithCallback(byte[] type, ProgressListener resultHandler) {
        this.resultHandler = (HalfHourDataListener) resultHandler;
        onPacket(type);
    }

    /**
     * The timer is armed and the buffer cleared before the request is sent, so a quick reply is
     * not wiped. Each call makes a new parser.
     */
    public void startRead(BluetoothClient client, String macAddress, com.inuker.bluetooth.library.connect.c.f notifyListener, ReadOriginSetting readOriginSetting) {
        this.client = client;
        this.macAddress = macAddress;
        this.progress = 0.0f;
        this.notifyListener = notifyListener;
        int day = readOriginSetting.getDay();
        finalRound = readOriginSetting.isOnlyReadOneDay();
        totalDays = readOriginSetting.getReadLength();
        LogUtil.info("数据DF读取处理，ORIGIN_DATA_DAY:" + totalDays);

        beginDayRead(day);
        byte[] data = buildRequestPacket(readOriginSetting);
        LogUtil.info("数据DF读取处理：" + ConvertUtil.bytesToHex(data));
        parser = new DataPacketParser();

        super.sendCommand(data, client, macAddress, notifyListener);

    }

    /**
     * Byte 0 is 0xDF. The position goes into bytes 1 and 2 through ConvertUtil's low and high byte
     * helpers, and the day into byte 3. The other sixteen bytes stay zero.
     */
    public byte[] buildRequestPacket(ReadOriginSetting readOriginSetting) {
        int day = readOriginSetting.getDay();

        byte[] data = new byte[20];
        data[0] = (byte) 0xDF;
        data[1] = ConvertUtil.toLowByte((short) readOriginSetting.getPosition());
        data[2] = ConvertUtil.toHighByte((short) readOriginSetting.getPosition());
        data[3] = ConvertUtil.toLowByte((short) day);
        return data;
    }
}
