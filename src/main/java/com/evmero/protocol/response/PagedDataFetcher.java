/*
 * Reads health records from the device one page at a time and reports progress, single records and
 * per-page summaries to a NightDataListener. startFetch stores the connection, reads the page
 * settings, restarts a 35-second page timeout, clears the page buffer and sends a 0xD1 request.
 * Each incoming packet of at least 20 bytes is parsed as a full or compact record, depending on
 * the stored sport-model support. Records that carry a time are buffered and progress is reported.
 * A page ends either when checkPageEnd sees its last packet or when the timeout fires. onPageDone
 * then submits the aggregated page and requests the next page, or calls complete once pageCount
 * pages are done or only one page was asked for. onPacket and the timer task both lock this
 * instance, and pendingTimeout marks the live page so that a stale timer does nothing.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.c.f;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.DateUtil;
import com.evmero.protocol.data.DistanceUtil;
import com.evmero.protocol.data.HealthDataAggregator;
import com.evmero.protocol.data.LogUtil;
import com.evmero.protocol.listener.NightDataListener;
import com.evmero.protocol.listener.ProgressListener;
import com.evmero.protocol.model.data.HalfHourBpData;
import com.evmero.protocol.model.data.HalfHourRateData;
import com.evmero.protocol.model.data.HalfHourSportData;
import com.evmero.protocol.model.data.OriginData;
import com.evmero.protocol.model.data.OriginHalfHourData;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.setting.ReadOriginSetting;
import com.evmero.protocol.storage.SdkInfoReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
*
*  分页读取健康数据并分包的命令
*/
public class PagedDataFetcher extends BaseResponse {
    /***********************参数区************************/
    /**
     * 页接收超时（毫秒）
     */
    final int timeoutMs = 35*1000;
    /**
     * 记录上次的进度
     */
    private float progress = 0;
    /**
     * Receives every progress, record and page callback. It is set only through
     * startWithCallback(byte[], ProgressListener), so that method must run before any packet is
     * handled.
     */
    NightDataListener dataListener;
    /**
     * 总共申请的分页数
     */
    private static int pageCount = 3;

    /**
     * 页接收超时计时器，如果在 timeoutMs 内未完成页，则按页完成处理
     */
    Timer timeoutTimer;
    /**
     * 当前有效的页超时任务
     */
    private PageTimeoutTask pendingTimeout;
    /**
     * Set on each startFetch; it selects the compact parser and makes onPacket treat byte 5 as a
     * record index that is converted to a page.
     */
    private boolean altFormat =     false;
    /*连接参数*/
    BluetoothClient client;
    /**
     * Connection details are kept so that sendPageRequest can send later pages over the same link.
     */
    String address;
    private final byte unusedFlag = 0x00;
    /**
     * When true, the fetch stops after the first page and progress is the plain fraction of
     * packets received.
     */
    private boolean singlePage = false;
    f connectCallback;

    /**
     * 分页临时数据缓存
     */
    List<OriginData> pageRecords = new ArrayList<>();

    /**
     * 计算进度百分比
     *
     * @param sequence 当前序号
     * @param index    当前包序号
     * @param    allcount  总记录数
     */
    private float computeProgress(int sequence, float index, int allcount) {

        // For several pages, each page covers 1/pageCount of the bar. For example, with pageCount
        // 3, sequence 1 and packet 16 of 32: 1/3 + 1/3 × 0.5 = 0.5.
        float up = 1;
        float down = pageCount;

        if (singlePage) {//单页情况
            // A zero total or a zero packet index counts as a finished page, so a single page
            // reports 1.
            if (allcount == 0 || index == 0) {
                return 1;
            } else {
                return index / allcount;
            }
        } else{
            float p = up / down;
            float c = p;
            // When the total or the index is zero, c stays a full page share, so the result is the
            // end of that page: p × (sequence + 1).
            if (allcount == 0 || index == 0) {
                // ignore
            } else {
                c = c * (index / allcount);
            }
            return p * sequence + c;
        }

    }

    /**
     * 完成实现
     */
    private void complete() {
        // This is the only place progress 1 is reported, because onPacket holds it back.
        dataListener.onProgress(1);
        dataListener.onStart();
    }

    /**
     * 重新启动超时计时，并清空当前页缓存
     */
    private void resetAndSchedule(int page) {
        // The timeout is armed before the buffer is cleared; records of the previous page have
        // already been submitted by onPageDone.
        scheduleTimeout(page);
        if (!pageRecords.isEmpty()) {
            pageRecords.clear();
        }
    }

    /**
     * 在页补完时执行的逻辑，生成半点数据并通知上层
     */
    private void submitPage(List<OriginData> data, int page) {
        // An empty page sends nothing to the listener, but the caller still moves on to the next
        // page.
        if (data == null || data.isEmpty()) {
            return;
        }
        HealthDataAggregator aggregator = new HealthDataAggregator();
        List<HalfHourRateData> halfHourRates = aggregator.buildHeartRateSeries(data, page);
        List<HalfHourSportData> halfHourSports = aggregator.buildRawSummaries(data, page);
        List<HalfHourBpData> drinkData = aggregator.filterValidRecords(data);
        // The four aggregates are built from the same buffered list and delivered together in one
        // OriginHalfHourData.
        int allCount = aggregator.sumTotal(data);
        OriginHalfHourData oneDayData = new OriginHalfHourData(halfHourRates, halfHourSports, drinkData, allCount);
        dataListener.onHalfHourData(oneDayData);
    }

    /**
     * 检查是否到达页尾，如果满足条件则结束当前页
     */
    private void checkPageEnd(byte[] value, int sequence) {
        // Only the page owned by the live timeout can be ended, so a late packet after the page
        // has finished, or a packet from another page, is ignored.
        if (pendingTimeout == null || pendingTimeout.page != sequence) {
            return;
        }
        // Bytes 1–2 hold the packet number and bytes 3–4 the total, both little-endian. The page
        // ends when they are equal (for example, 20 00 20 00 is packet 32 of 32), when the total
        // is zero, or when the packet number is zero.
        if ((value[1] == value[3] && value[2] == value[4])
                || (value[3] == value[4] && value[3] == 0)) {
            onPageDone(sequence);
        } else if ((value[1] == value[2] && value[1] == 0)) {
            onPageDone(sequence);
        }
    }

    /**
     * 解析完整格式的记录数据
     */
    private OriginData parseFullRecord(final byte[] value) {
        int[] iValue = ConvertUtil.bytesToIntArray(value);
        String[] chargeStr = ConvertUtil.bytesToHexPairs(value);
        // Byte 2 is the high part and byte 1 the low part, so bytes 05 01 give 0x0105 = 261; byte
        // 4 and byte 3 form the total the same way.
        int packageNumber = Integer.valueOf(chargeStr[2] + chargeStr[1], 16);
        int allCount = Integer.valueOf(chargeStr[4] + chargeStr[3], 16);
        // Byte 5 is a day offset: 0 is today, 1 yesterday, 2 the day before; other values keep
        // today.
        int dataDay = iValue[5];
        int day = iValue[7];
        int hour = iValue[8];
        int minute = iValue[9];
        int navigation = iValue[14];
        int heartRate = iValue[15];
        int bloodPresure = iValue[16];

        // Unlike the counters above, these two fields are big-endian, with byte 10 and byte 12 as
        // the high parts.
        int calory = Integer.valueOf(chargeStr[10] + chargeStr[11], 16);
        int step = Integer.valueOf(chargeStr[12] + chargeStr[13], 16);
        String date = DateUtil.getToday();
        switch (dataDay) {
            case 0:
                date = DateUtil.getToday();
                break;
            case 1:
                date = DateUtil.getYesterday();
                break;
            case 2:
                date = DateUtil.getDayBeforeYesterday();
                break;
            default:
                break;
        }
        TimeData timeDataCommand = DateUtil.parseYmd(date);
        // If the day-of-month does not match that date, only the counters are kept so progress
        // still advances. onPacket buffers a record only when getMTime() is non-null.
        if (day != timeDataCommand.getDay()) {
            OriginData originData = new OriginData();
            originData.setAllPackage(allCount);
            originData.setPackageNumber(packageNumber);
            return originData;
        }
        TimeData mtime = new TimeData(timeDataCommand.getYear(), timeDataCommand.getMonth(), day, hour, minute);
        OriginData originData = new OriginData(date, allCount, packageNumber, mtime, navigation, step, calory, heartRate, bloodPresure);
        // The stored height and the new-step-calculation flag feed the calorie estimate; the flag
        // also sets calcType to 1, and otherwise it is 0.
        int calStep = SdkInfoReader.getInstance(context).getPersonHeight();
        boolean calStepType = SdkInfoReader.getInstance(context).isCalcStepNewSupported();
        originData.setCalValue(DistanceUtil.estimateCaloriesShort(calory, calStep, calStepType));
        originData.setDisValue(DistanceUtil.distanceKm(calory, calStep));
        if (calStepType) {
            originData.setCalcType(1);
        } else {
            originData.setCalcType(0);
        }
        return originData;
    }

    /**
     * 安排页接收超时计时器
     */
    private void scheduleTimeout(int page) {
        // Cancelling the previous Timer leaves at most one pending timeout; a cancelled Timer
        // cannot take new tasks, so a fresh one is created.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new Timer();
        // Replacing pendingTimeout makes any older task that is already running see itself as
        // stale and return.
        pendingTimeout = new PageTimeoutTask(page);
        timeoutTimer.schedule(pendingTimeout, timeoutMs);
    }

    /**
     * 计算页索引（32条/页）
     */
    private int pageOf(int sequence) {
        // Pages hold 32 records each; for example, record 70 is on page 2.
        return sequence / 32;
    }
    /**
     * 解析紧凑格式的记录数据
     */
    private OriginData parseCompactRecord(final byte[] value) {
        int[] iValue = ConvertUtil.bytesToIntArray(value);
        String[] chargeStr = ConvertUtil.bytesToHexPairs(value);
        int sequenceInDay = iValue[5];

        // The position within the page is used as the hour; for example, record 70 gives hour 6 on
        // page 2.
        int hour = indexInPage(sequenceInDay);
        int stepInc = Integer.valueOf(chargeStr[6] + chargeStr[7], 16);
        // Bytes 8–9 are divided by 1000 and truncated to 3 decimals, and the step increment is
        // divided by 10 and truncated to 1 decimal; for example, 1234 gives 123.4.
        double rawCal = Integer.valueOf(chargeStr[8] + chargeStr[9], 16) / 1000.0;
        double rawDis = stepInc / 10.0;
        double cal = DistanceUtil.truncateDecimal(rawCal, 3);
        double dis = DistanceUtil.truncateDecimal(rawDis, 1);
        int navigation = iValue[14];
        int heartRate = iValue[15];

        int bloodPresure = iValue[16];

        int page = pageOf(sequenceInDay);

        int packageNumber = Integer.valueOf(chargeStr[2] + chargeStr[1], 16);
        int allCount = Integer.valueOf(chargeStr[4] + chargeStr[3], 16);
        int calory = Integer.valueOf(chargeStr[10] + chargeStr[11], 16);
        int step = Integer.valueOf(chargeStr[12] + chargeStr[13], 16);
        // These defaults are kept only for packets under 20 bytes, which onPacket already drops
        // before parsing.
        int dbp = -1;
        int sbp = -1;
        int bobm = 0;
        int pluse = -1;

        if (value.length >= 20) {
            dbp = iValue[17];
            sbp = iValue[18];
            bobm = iValue[19];
        }

        // The page number is a count of days back, so page 2 dates the record two days before
        // today; byte 19 becomes the minute.
        TimeData queryTime = DateUtil.parseYmd(DateUtil.getDateWithOffset(-page));
        queryTime.setHour(hour);
        queryTime.setMinute(bobm);
        OriginData rec = new OriginData(queryTime.formatYearMonthDay(), allCount, packageNumber, queryTime, navigation, step, calory, heartRate, bloodPresure, dbp, sbp, pluse, cal, dis);
        // calcType 2 marks records decoded from the compact format.
        rec.setCalcType(2);
        return rec;
    }
    /**
     * 计算页内索引（0~31）
     */
    private int indexInPage(int sequence) {
        return sequence % 32;
    }
    /**
     * 在页完成时取消对应页的超时计时
     */
    private void cancelTimeout(int page) {
        // Clearing pendingTimeout first makes checkPageEnd and any timer task that fires later
        // ignore this page.
        pendingTimeout = null;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }
    /**
     * 页完成需要及时解除超时计时器并切换到下一页
     */
    private void onPageDone(int page) {
        // Cancelling before submitting means a second end signal for the same page cannot submit
        // it twice.
        cancelTimeout(page);
        submitPage(pageRecords, page);
        requestNextPage(page + 1);
    }

    /**
     * 根据当前页号决定是否请求下一页或完成流程
     */
    private void requestNextPage(int nextPage) {
        // For example, with pageCount 3, pages 0, 1 and 2 are fetched; after page 2, nextPage is
        // 3, which is greater than 2, so the fetch completes.
        if (nextPage > pageCount - 1 || singlePage) {
            complete();
        } else {
            sendPageRequest(nextPage);
        }
    }
    /**
     * 构造并发送指定页的读取命令
     */
    private void sendPageRequest(int page) {
        // The same singlePage and pageCount are passed on, so startFetch restores them for the
        // next page.
        ReadOriginSetting command = new ReadOriginSetting(page, 1, singlePage, pageCount);
        startFetch(client, address, connectCallback, command);
    }

    public PagedDataFetcher() {
    }


    public void startFetch(BluetoothClient client,String address,  f connectCallback, ReadOriginSetting otherData) {
        this.client = client;
        this.address = address;
        progress = 0;
        this.connectCallback = connectCallback;

        // getDay() is the page that the timeout guards and the final request byte, while
        // getPosition() supplies bytes 1–2 of the request.
        int sequence = otherData.getDay();
        singlePage = otherData.isOnlyReadOneDay();
        // pageCount is static, so this value is shared by every instance.
        pageCount = otherData.getReadLength();
        altFormat = SdkInfoReader.getInstance(context).isSportModelSupported();
        // The timeout is armed and the buffer cleared before sending, so a fast reply finds its
        // page already pending.
        resetAndSchedule(sequence);

        byte[] origin = buildRequest(otherData);
        super.sendCommand(origin, client, address, connectCallback);
    }

    @Override
    public synchronized void onPacket(byte[] value) {
        super.onPacket(value);

        // Both parsers read indexes up to 19, so shorter packets are dropped without any callback.
        if (value.length < 20) {
            return;
        }

        //判断是第几条数据
        int[] iValue = ConvertUtil.bytesToIntArray(value);
        int sequence = iValue[5];

        if (altFormat) {
            // In the compact format, byte 5 counts records across days, so it is reduced to a page
            // index to match the page numbers used by the timeout and progress.
            sequence = pageOf(sequence);
        }

        // 按格式解析记录数据
        OriginData originData;
        if (altFormat) {
            originData = parseCompactRecord(value);
        } else {
            originData = parseFullRecord(value);
        }

        int allCount = originData.getAllPackage();
        int packageNumber = originData.getPackageNumber();

        //计算需要回调的进度
        progress = computeProgress(sequence, packageNumber, allCount);
        // onComplete fires for every packet, whether or not the record is kept.
        dataListener.onComplete(sequence, originData.getDate(), allCount, packageNumber);
        if (progress != 1) {
            dataListener.onProgress(progress);
        }
        // Full-format records whose day did not match carry no time, so they are counted but
        // neither buffered nor reported.
        if (originData.getMTime() != null) {
            pageRecords.add(originData);
            dataListener.onOriginData(originData);
        }
        checkPageEnd(value, sequence);
    }

    /**
     * Binds the listener and processes the first packet; a listener of any other type is only
     * logged, and that packet is dropped.
     */
    public void startWithCallback(byte[] value, final ProgressListener listener) {
        if (listener instanceof NightDataListener) {
            dataListener = (NightDataListener)listener;
            onPacket(value);
        } else {
            LogUtil.info("传入的接口有误，IOriginDataListener");
        }
    }

    /**
     * Builds a 4-byte request: 0xD1, two bytes of the position, and the low byte of getDay().
     */
    public byte[] buildRequest(ReadOriginSetting data) {
        int firstDay = data.getPosition();
        final byte[] origin = ConvertUtil.intToBytes(firstDay);
        final byte[] command = new byte[4];
        command[0] = (byte) 0xd1;
        command[1] = origin[3];
        command[2] = origin[2];
        command[3] = ConvertUtil.toLowByte((short) data.getDay());
        return command;
    }


    /**
     * Runs on the Timer's thread and locks the outer instance, so a timeout never overlaps
     * onPacket.
     */
    class PageTimeoutTask extends TimerTask {
        int page;
        public PageTimeoutTask(int page) {
            this.page =page;
        }
        @Override
        public void run() {
            synchronized (PagedDataFetcher.this) {
                // A task that was superseded or cancelled after it started no longer matches
                // pendingTimeout and does nothing.
                if (pendingTimeout != this) {
                    return;
                }
                onPageDone(page);
            }

        }
    }
}
