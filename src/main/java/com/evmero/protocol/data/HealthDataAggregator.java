/*
 * Turns lists of timed device records into daily series. It drops records with missing or invalid
 * times and values outside fixed ranges, then groups the rest into 48 half-hour slots indexed by
 * (hour * 60 + minute) / 30. Each series builder sums values per slot and emits one entry per slot
 * from 00:00 up to 23:30, or only up to the current slot when todayFormat is 0. Every entry is
 * dated with the day of one input record, and slots with no data are skipped. filterValidRecords
 * and sumTotal work per record, without slots, and no state is kept between calls.
 */
package com.evmero.protocol.data;

import com.evmero.protocol.model.data.ExtendedOriginData;
import com.evmero.protocol.model.data.HalfHourBpData;
import com.evmero.protocol.model.data.HalfHourRateData;
import com.evmero.protocol.model.data.HalfHourSportData;
import com.evmero.protocol.model.data.OriginData;
import com.evmero.protocol.model.data.TimeData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 实时数据聚合器：过滤无效数据，minute-halfhour计算均值
 */
public class HealthDataAggregator {


    /**
     * 判断指定的血压值是否有效
     */
    private boolean isValidHeartRate(int high, int low) {
        // Both bounds are inclusive: high must be 60 to 300 and low 20 to 200. For example, 120/80
        // passes and 120/15 fails.
        return (high >= 60 && high <= 300) && (low >= 20 && low <= 200);
    }

    /**
     * 过滤出日期合法且数值有效的血压数据
     */
    public List<HalfHourBpData> filterValidRecords(List<? extends OriginData> originList) {
        //MinuteBpData数据

        List<HalfHourBpData> bpMinuteRawList = new ArrayList<>();
        // Records without a time, or whose date-minute DateUtil rejects, are skipped before the
        // values are checked. The input order is kept.
        Iterator<? extends OriginData> it = originList.iterator();
        while (it.hasNext()) {
            OriginData od = it.next();
            TimeData md = od.getMTime();
            if(md==null){
                continue;
            }
            String time = md.formatDateHourMinute();
            if (!DateUtil.isValidDateMinute(time)) {
                LogUtil.error("Original日期不合法：" + time);
                continue;
            }

            int highPressure = od.getHighValue();
            int lowPressure = od.getLowValue();
            //过滤出有效的血压数据
            if (isValidHeartRate(highPressure, lowPressure)) {
                HalfHourBpData bd = new HalfHourBpData(md, highPressure, lowPressure);
                bpMinuteRawList.add(bd);
            }
        }
        return bpMinuteRawList;
    }

    public List<HalfHourRateData> buildHalfHourSummaries(List<ExtendedOriginData> originList, int todayFormat) {
        List<HalfHourRateData> minuteRawList = new ArrayList<>();

        Iterator<ExtendedOriginData> it = originList.iterator();

        // ECG totals and counts (first pair) are kept apart from PPG (second pair) so each slot
        // can report both counts.
        int[] minuteRateValuesTotal = new int[48];
        int[] minuteRateValuesCount = new int[48];
        int[] minuteRateValuesTotal2 = new int[48];
        int[] minuteRateValuesCount2 = new int[48];

        TimeData firstTime=null;
        while (it.hasNext()) {

            ExtendedOriginData od = it.next();
            TimeData md = od.getMTime();
            if(md==null){
                continue;
            }
            // 第一个日期合法的时间用于确定年月日
            if(firstTime==null&& DateUtil.isValidDateMinute(md.formatDateHourMinute())){
                firstTime = od.getMTime();
            }
            int minute = md.getHour() * 60 + md.getMinute();
            // Example: 13:45 gives 825 / 30 = 27. Positions outside 0 to 47 are dropped.
            int position = minute / 30;
            if (position < 0 || position >= 48) {
                continue;
            }

            int[] ecgs = od.getEcgs();
            int[] ppgs = od.getPpgs();
            for (int i = 0; i < ecgs.length; i++) {
                // Readings below 30 or above 200 are left out of both the sum and the count.
                if (ecgs[i] > 200 || ecgs[i] < 30) continue;
                minuteRateValuesTotal[position] += ecgs[i];
                minuteRateValuesCount[position]++;
            }

            for (int i = 0; i < ppgs.length; i++) {
                if (ppgs[i] > 200 || ppgs[i] < 30) continue;
                minuteRateValuesTotal2[position] += ppgs[i];
                minuteRateValuesCount2[position]++;
            }

        }

        // Without any record with a valid date there is no day to stamp the slots with, so the
        // result is empty.
        if (firstTime == null) {
            return minuteRawList;
        }
        int k = 47;
        if (todayFormat == 0) {
            // Limits output to the current half-hour slot. For example, at 09:10 this is 550 / 30
            // = 18, so slots 0 to 18 are built.
            k = (TimeData.getCurrentHour() * 60 + TimeData.getCurrentMinute()) / 30;
        }
        for (int i = 0; i <= k; i++) {
            TimeData time = new TimeData();
            time.setYear(firstTime.getYear());
            time.setMonth(firstTime.getMonth());
            time.setDay(firstTime.getDay());
            time.setHour(i / 2);
            time.setMinute(i % 2 == 0 ? 0 : 30);
            int rateV = 0;
            // ECG and PPG are averaged together with integer division. For example, ECG 70 and 81
            // with PPG 80 give 231 / 3 = 77. A slot that averages 0 is not emitted.
            if ((minuteRateValuesTotal[i] + minuteRateValuesTotal2[i]) != 0 && (minuteRateValuesCount[i] + minuteRateValuesCount2[i]) != 0) {
                rateV = (minuteRateValuesTotal[i] + minuteRateValuesTotal2[i]) / (minuteRateValuesCount[i] + minuteRateValuesCount2[i]);
            }
            if (rateV != 0) {
                HalfHourRateData rrd = new HalfHourRateData(time, rateV);
                rrd.setPpgCount(minuteRateValuesCount2[i]);
                rrd.setEcgCount(minuteRateValuesCount[i]);
                minuteRawList.add(rrd);
            }
        }
        return minuteRawList;
    }


    /**
     * 统计日期合法的原始数据的总步数
     */
    public int sumTotal(List<? extends OriginData> originList) {
        List<HalfHourSportData> minuteRawList = new ArrayList<HalfHourSportData>();
        Iterator<? extends OriginData> it = originList.iterator();
        TimeData md=null;
        int allStep = 0;
        while (it.hasNext()) {
            OriginData od = it.next();
             md = od.getMTime();
            if(md==null){
                continue;
            }
            String dateTime = md.formatDateHourMinute();
            if (!DateUtil.isValidDateMinute(dateTime)) {
                LogUtil.error("Original日期不合法：" + dateTime);
                continue;
            }

            // Steps are summed over all records with a valid date, whatever their day.
            int stepValue = od.getStepValue();
            int daySteps = stepValue;
            allStep += daySteps;//总的步数
        }
        return allStep;
    }

    /**
     * 按半小时计算心率均值
     */
    public List<HalfHourRateData> buildHeartRateSeries(List<OriginData> originList, int todayFormat) {
        List<HalfHourRateData> minuteRawList = new ArrayList<HalfHourRateData>();

        Iterator<OriginData> it = originList.iterator();

        int[] minuteRateValuesTotal = new int[48];
        int[] minuteRateValuesCount = new int[48];

        // md ends as the last timed record's time, so output slots take that record's date even if
        // the record itself was skipped.
        TimeData md=null;
        while (it.hasNext()) {

            OriginData od = it.next();
            if (od.getMTime() == null) {
                continue;
            }
            md = od.getMTime();
            String time = md.formatDateHourMinute();
            if (!DateUtil.isValidDateMinute(time)) {
                continue;
            }
            int minute = md.getHour() * 60 + md.getMinute();
            int position = minute / 30;

            // Rates outside 30 to 200 are not counted, so each slot average covers only readings
            // in range.
            if (od.getRateValue() > 200 || od.getRateValue() < 30) continue;
            minuteRateValuesTotal[position] += od.getRateValue();
            minuteRateValuesCount[position]++;

        }

        if (md == null) {
            return minuteRawList;
        }
        int count = 47;
        if (todayFormat == 0) {
            count = (TimeData.getCurrentHour() * 60 + TimeData.getCurrentMinute()) / 30;
        }
        for (int i = 0; i <= count; i++) {
            TimeData time = new TimeData();
            time.setYear(md.getYear());
            time.setMonth(md.getMonth());
            time.setDay(md.getDay());
            time.setHour(i / 2);
            time.setMinute(i % 2 == 0 ? 0 : 30);
            int rateV = 0;
            if (minuteRateValuesTotal[i] != 0 && minuteRateValuesCount[i] != 0) {
                // Integer average: for example, 72 + 75 + 80 = 227 over 3 readings gives 75.
                rateV = minuteRateValuesTotal[i] / minuteRateValuesCount[i];
                LogUtil.info("time=" + time.formatDateHourMinute() + "心率平均：" + minuteRateValuesTotal[i] + "/" + minuteRateValuesCount[i] + "=" + minuteRateValuesTotal[i] / minuteRateValuesCount[i]);
            }
            String timeStr = time.formatDateHourMinute();
            // Each built slot time is checked again, so if md's date is one DateUtil rejects,
            // every slot is dropped.
            if (!DateUtil.isValidDateMinute(timeStr)) {
                LogUtil.error("5分钟原始[心率]数据 日期不合法：" + timeStr);
                continue;
            }

            if (rateV != 0) {
                minuteRawList.add(new HalfHourRateData(time, rateV));
            }

        }
        return minuteRawList;
    }


    /**
     * Sums steps, sport, distance and calories per half-hour slot. Here minuteRateValuesTotal
     * collects steps and minuteRateValuesCount collects sport values.
     */
    public List<HalfHourSportData> buildRawSummaries(List<? extends OriginData> originList, int todayFormat) {
        List<HalfHourSportData> minuteRawList = new ArrayList<HalfHourSportData>();

        Iterator<? extends OriginData> it = originList.iterator();

        int[] minuteRateValuesTotal = new int[48];
        int[] minuteRateValuesCount = new int[48];
        double[] minuteDiValuesTotal = new double[48];
        double[] minuteCalValuesTotal = new double[48];
        TimeData md=null;
        while (it.hasNext()) {

            OriginData od = it.next();
            if (od.getMTime() == null) {
                continue;
            }
            md = od.getMTime();
            String time = md.formatDateHourMinute();
            if (!DateUtil.isValidDateMinute(time)) {
                continue;
            }
            int minute = md.getHour() * 60 + md.getMinute();

            int stepValue = od.getStepValue();
            int sportValue=od.getSportValue();
            int rateValue=od.getRateValue();
            double disValue = od.getDisValue();
            double calValue= od.getCalValue();;


            int position = minute / 30;
            minuteRateValuesTotal[position] += stepValue;
            minuteRateValuesCount[position] += sportValue;
            minuteDiValuesTotal[position] += disValue;
            minuteCalValuesTotal[position] += calValue;

        }

        if (md == null) {
            return minuteRawList;
        }
        int count = 47;
        if (todayFormat == 0) {
            count = (TimeData.getCurrentHour() * 60 + TimeData.getCurrentMinute()) / 30;
        }
        for (int i = 0; i <= count; i++) {
            TimeData time = new TimeData();
            time.setYear(md.getYear());
            time.setMonth(md.getMonth());
            time.setDay(md.getDay());
            time.setHour(i / 2);
            time.setMinute(i % 2 == 0 ? 0 : 30);
            String timeStr = time.formatDateHourMinute();
            if (!DateUtil.isValidDateMinute(timeStr)) {
                LogUtil.error("5分钟原始[心率]数据 日期不合法：" + timeStr);
                continue;
            }

            // A slot is emitted only when its summed sport value is non-zero, so steps, distance
            // or calories in a slot with zero sport are dropped.
            if (minuteRateValuesCount[i] != 0) {
                HalfHourSportData mRawData = new HalfHourSportData(time, minuteRateValuesTotal[i],
                        minuteRateValuesCount[i], minuteDiValuesTotal[i], minuteCalValuesTotal[i]);
                minuteRawList.add(mRawData);
            }
        }
        return minuteRawList;
    }


}
