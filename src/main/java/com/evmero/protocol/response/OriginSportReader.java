/*
 * Reads sport mode records from the device one day per request and reports them to a
 * HeartRateListener. start stores the client, address and callback, and readNextDay asks for day
 * 0. Each reply packet arrives through bindListener, is queued in packets and handled by onPacket.
 * onPacket reports progress and, on the last numbered packet, hands the day to parseBlock.
 * parseBlock builds a header from the first three packets and items from the rest, delivers them
 * and requests the next day. After totalDays days, onStart is called.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.c.f;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.HeartRateListener;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.DateUtil;
import com.evmero.protocol.data.DistanceUtil;
import com.evmero.protocol.data.LogUtil;
import com.evmero.protocol.model.data.OriginSportItem;
import com.evmero.protocol.model.data.SportModelOriginHeadData;
import com.evmero.protocol.model.data.TimeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OriginSportReader extends BaseResponse {

    /**
     * Set by bindListener; packets that arrive while it is null are dropped.
     */
    HeartRateListener sportListener;
    BluetoothClient bluetoothClient;
    String deviceMac;
    f callback;

    /**
     * Holds the current day's packets in arrival order and is cleared before each read command.
     */
    private List<byte[]> packets = new ArrayList<byte[]>();
    /**
     * Index of the day being read, -1 before the first request. Together with totalDays it drives
     * the progress value and the stop condition.
     */
    int currectDay = -1; //当前读取的天数
    int totalDays = -1;  //获取天数
    private float progress = 0;//进度值


    @Override
    public void onPacket(byte[] datas) {
        super.onPacket(datas);

        byte packetNumberHigh = datas[1];
        byte packetNumberLow = datas[2];
        byte allNumberHigh = datas[3];
        byte allNumberLow = datas[4];

        String[] values = ConvertUtil.bytesToHexPairs(datas);
        // The packet number and the total count are 2-byte little-endian fields at bytes 1–2 and
        // 3–4, so bytes 05 00 read as 5.
        String font = values[2] + values[1];
        String end = values[4] + values[3];

        float originPackageNumber = Integer.valueOf(font, 16);
        int allPackage = Integer.valueOf(end, 16);
        progress = computeProgress(originPackageNumber, allPackage);
        //limit progress notify
        if (progress != 1) {
            sportListener.onProgress(progress);
        }
        // A day is parsed only when both bytes of the packet number match the total. Only
        // parseBlock requests further days, so if that packet never arrives, reading stops at this
        // day.
        if (packetNumberHigh == allNumberHigh && packetNumberLow == allNumberLow) {
            parseBlock();
        }
    }

    @Override
    public void bindListener(byte[] datas, MarkerCallback callback) {
        this.sportListener = (HeartRateListener) callback;
        // The packet is queued before onPacket runs, so parseBlock also sees the final packet.
        if (this.sportListener != null) {
            packets.add(datas);
            onPacket(datas);
        }
    }

    private float computeProgress(float originPackageNumber, int allPackage) {
        // Each day gets an equal share of 1/totalDays, and the current packet's fraction of that
        // share is added to the days already done. For example, with 3 days, day 1 and packet 5 of
        // 10: 0.333 + 0.5 × 0.333 = 0.5. A packet number or total of 0 counts as the full share.
        float baseProgress = 1.0f / totalDays;
        float daileProgress = baseProgress;
        if (!(allPackage == 0 || originPackageNumber == 0)) {
            daileProgress = originPackageNumber / allPackage * baseProgress;
        }
        float totalProgress = baseProgress * currectDay + daileProgress;
        LogUtil.info("originPackageNumber=" + originPackageNumber + ",allPackage=" + allPackage + ",progress=" + totalProgress);
        return totalProgress;
    }

    /**
     * 获取读取指令
     *
     * @param day 从0开始，读取之前第几天的数据
     */
    public byte[] buildReadCmd(int day) {
        LogUtil.info("getReadCmd=" + day);
        // Builds a 20-byte command with 0xD4 at byte 0, the low byte of the day index at byte 1
        // and zeros elsewhere, so day 300 is sent as 0x2C.
        byte[] head = new byte[20];
        head[0] = (byte) 0xD4;
        byte param = ConvertUtil.toLowByte((short) day);
        head[1] = param;
        return head;
    }

    /**
     * 解析包内数据
     */
    private OriginSportItem mergeParse(byte[] datas, TimeData startTimeData, int crc, int itemIndex) {
        String[] values = ConvertUtil.bytesToHexPairs(datas);
        int[] intValues = ConvertUtil.bytesToIntArray(datas);

        // Item layout: byte 6 is the type, byte 15 the calculation type, and six 2-byte
        // little-endian fields sit at bytes 1–2, 3–4, 7–8, 9–10, 11–12 and 13–14.
        int type = intValues[6];
        int calcStepType = intValues[15];


        //steps
        String stepHighHex = values[2] + values[1];
        String stepLowHex = values[4] + values[3];
        //distance
        String distancHighHex = values[8] + values[7];
        String distanceLowHex = values[10] + values[9];
        //kcal
        String kcalHighHex = values[12] + values[11];
        String kcalLowHex = values[14] + values[13];

        // itemIndex is subtracted from both step fields. parseBlock passes 3, so bytes 10 00 read
        // as 16 and are stored as 13.
        int steps = (Integer.valueOf(stepHighHex, 16) - itemIndex);
        int stepLow = (Integer.valueOf(stepLowHex, 16) - itemIndex);
        int distance = Integer.valueOf(distancHighHex, 16);
        int distanceLow = Integer.valueOf(distanceLowHex, 16);
        int kcal = Integer.valueOf(kcalHighHex, 16);
        int kcalLow = Integer.valueOf(kcalLowHex, 16);

        // Every item is stamped with the header's start time and CRC.
        OriginSportItem item = new OriginSportItem(startTimeData.formatYearMonthDay(), startTimeData, steps, stepLow, type, distanceLow, distance, kcalLow, kcal, calcStepType, crc);
        return item;
    }

    private void clearPackets() {
        if (!this.packets.isEmpty()) {
            this.packets.clear();
        }
    }

    /**
     * 当收集包满3个，解析
     */
    private void parseBlock() {
        LogUtil.info("origin sport model handler one block");
        // With fewer than three packets no header can be built, so the day is skipped.
        if (packets.size() < 3) {
            readNextDay();
            return;
        }
        byte[] headBytes = new byte[42];
        for (int index = 0; index < 3; index++) {
            byte[] temp = packets.get(index);
            // Bytes 6–19 of each of the first three packets are joined in order, filling header
            // bytes 0–13, 14–27 and 28–41.
            System.arraycopy(temp, 6, headBytes, 14 * index, 14);
        }
        SportModelOriginHeadData head = parseHeadData(headBytes);
        LogUtil.info("origin sport model head:" + head.toString());
        // If the start or stop time fails validation, the day is skipped and the listener gets
        // nothing for it.
        if (!DateUtil.isValidDateTime(head.getStartTime().formatDateTime())) {
            readNextDay();
            return;
        }
        if (!DateUtil.isValidDateTime(head.getStopTime().formatDateTime())) {
            readNextDay();
            return;
        }
        List<OriginSportItem> listItem = new ArrayList<>();
        int heartCounts = 0;
        int heartTotals = 0;
        int oxsportTotals = 0;
        for (int index = 3; index < packets.size(); index++) {
            byte[] data = packets.get(index);
            OriginSportItem dayItem = mergeParse(data, head.getStartTime(), head.getCrc(), 3);
            // The average rate counts only items from 30 to 180. The oxsport count takes every
            // item at 120 or below and is then multiplied by 60.
            if (dayItem.getHeartRate() >= 30 && dayItem.getHeartRate() <= 180) {
                heartCounts++;
                heartTotals += dayItem.getHeartRate();
            }
            if (dayItem.getHeartRate() <= 120) oxsportTotals++;
            listItem.add(dayItem);
            LogUtil.info("origin sport model item:" + dayItem.toString());
        }
        if (heartCounts != 0) {
            int aver = heartTotals / heartCounts;
            head.setAverRate(aver);
        }
        head.setOxsportTimes(oxsportTotals * 60);
        // The listener receives listItem itself, which is cleared right after these calls, so a
        // listener must copy the items to keep them.
        sportListener.onHeartRate(head);
        sportListener.onHeartRateList(listItem);
        listItem.clear();
        readNextDay();
    }


    /**
     * 解析前3个包拼成的头
     */
    private SportModelOriginHeadData parseHeadData(byte[] data) {

        LogUtil.info("SportModelHead Bytes:" + ConvertUtil.bytesToHex(data));

        // Header layout: start year at bytes 1–2 and end year at 8–9, both little-endian. Month,
        // day, hour, minute and second sit at 3–7 and 10–14. 4-byte little-endian steps, distance,
        // kcal and sport value start at 15, 19, 23 and 27. 2-byte fields start at 31, 34 and 36,
        // and a single byte sits at 33.
        String[] values = ConvertUtil.bytesToHexPairs(data);
        int[] intValues = ConvertUtil.bytesToIntArray(data);

        //year
        String calcYearHex = values[2] + values[1];
        String endYearHex = values[9] + values[8];

        //Number of steps
        String stepsHex = values[18] + values[17] + values[16] + values[15];
        //Sports distance (in M)
        String distanceHex = values[22] + values[21] + values[20] + values[19];
        //Kcal
        String kcalHex = values[26] + values[25] + values[24] + values[23];
        //Sports value
        String sportValHex = values[30] + values[29] + values[28] + values[27];

        //Start pause timeHex
        String startPauseTimeHex = values[32] + values[31];
        //CRC
        String crcHex = values[35] + values[34];

        //Exercise the total
        String sportCountHex = values[37] + values[36];


        int year = Integer.valueOf(calcYearHex, 16);
        int month = intValues[3];
        int day = intValues[4];
        int hour = intValues[5];
        int minute = intValues[6];
        int second = intValues[7];

        int endYear = Integer.valueOf(endYearHex, 16);
        int endMonth = intValues[10];
        int endDay = intValues[11];
        int endHour = intValues[12];
        int endMinute = intValues[13];
        int endSecond = intValues[14];

        // For example, steps bytes 10 27 00 00 are reversed to 00002710, which is 10000.
        int calcStep = Integer.valueOf(stepsHex, 16);//走路
        int calcDistance = Integer.valueOf(distanceHex, 16);//走路距离
        int calcKcal = Integer.valueOf(kcalHex, 16);//走路卡路里

        int sportValued = Integer.valueOf(sportValHex, 16);//运动值
        int startPauseTime = Integer.valueOf(startPauseTimeHex, 16);//运动的暂停过程中的时间

        int crc = Integer.valueOf(crcHex, 16);//求和校验
        int sportCount = Integer.valueOf(sportCountHex, 16);//运动的值

        int perNumber = intValues[33];//每几分钟

        // Raw distance and kcal are divided by 1000 and cut to two and one decimals respectively,
        // so a distance of 1534 becomes 1.53.
        double distance = DistanceUtil.truncateDecimal(calcDistance / 1000.0, 2);
        double caloric = DistanceUtil.truncateDecimal(calcKcal / 1000.0, 1);
        TimeData startTime = new TimeData(year, month, day, hour, minute, second);
        TimeData stopTime = new TimeData(endYear, endMonth, endDay, endHour, endMinute, endSecond);
        // Duration is the absolute gap in seconds, so the argument order does not matter. step is
        // that duration divided by the distance value: 1800 s over 1.5 gives 1200, and it is 0
        // when the distance is 0.
        int duration = secondsBetween(stopTime, startTime);
        int step = divideToInt(duration, distance);

        SportModelOriginHeadData headData = new SportModelOriginHeadData(startTime.formatYearMonthDay(), startTime, stopTime, calcStep,
                duration, sportValued,
                distance, caloric, startPauseTime, perNumber, crc, sportCount, step, 0, 0);

        return headData;
    }

    // Returns 0 when the divisor is 0
    private int divideToInt(int value, double divisor) {
        return divisor != 0.0 ? (int) (value / divisor) : 0;
    }

    // Absolute difference of two times in seconds, 0 if a time cannot be parsed
    private static int secondsBetween(TimeData first, TimeData second) {
        long seconds;
        try {
            Date firstDate = parseDate(first);
            Date secondDate = parseDate(second);
            // If a time cannot be parsed, the result is 0 seconds and no exception is raised.
            seconds = (firstDate.getTime() - secondDate.getTime()) / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            seconds = 0L;
        }
        return (int) Math.abs(seconds);
    }

    private static Date parseDate(TimeData timeData) throws ParseException {
        // A new formatter is made per call, and parsing depends on formatDateTime producing text
        // in this pattern.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeData.formatDateTime());
    }


    /**
     * 从今天起按天读取 days 天的运动模式记录
     */
    public void start(BluetoothClient client, String mac, f callback, int days) {
        this.bluetoothClient = client;
        this.deviceMac = mac;
        this.callback = callback;
        // Resetting currectDay to -1 makes readNextDay request day 0 first.
        this.totalDays = days;
        this.currectDay = -1;
        readNextDay();
    }

    private void readNextDay() {
        LogUtil.info("origin sport model read day=" + currectDay);
        currectDay++;
        // After the last day, onStart is called and no further command is sent.
        if (currectDay >= totalDays) {
            LogUtil.info("origin sport model completeRead");
            sportListener.onStart();
            return;
        }
        // The previous day's packets are dropped before the next request, so each header is built
        // from that day's packets alone.
        clearPackets();
        super.sendCommand(buildReadCmd(currectDay), bluetoothClient, deviceMac, callback);
    }


}
