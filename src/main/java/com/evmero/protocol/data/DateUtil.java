/*
 * Date helpers built around the yyyy-MM-dd format in the default time zone. Today-relative strings
 * come from getDateWithOffset, daysBetween rests on parseDate, and the two validators use strict
 * parsing. Each call builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.evmero.protocol.data;

import android.text.TextUtils;

import com.evmero.protocol.model.data.TimeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static int daysBetween(String smdate, String bdate) {
        Date sdate = parseDate(smdate);
        Date edate = parseDate(bdate);
        // The millisecond span is divided by one day and rounded, so a 23- or 25-hour span across
        // a clock change still counts as one day. A null or empty argument becomes the current
        // time, time of day included.
        int between_days = (int) Math.round((edate.getTime() - sdate.getTime()) / (1000d * 60 * 60 * 24));
        return between_days;
    }

    /**
     * 获取今天的日期
     */
    public static String getToday() {
        return getDateWithOffset(0);
    }

    /**
     * Calendar.add carries across month and year ends, and a negative offset gives past days, as
     * getYesterday's -1 does.
     */
    public static String getDateWithOffset(int offset) {
        //1.取得当前时间
        Date currentDate = new Date();
        //2.使用Calendar完成日期的加减运算
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);//Calendar的时间设置为当前时间
        calendar.add(Calendar.DATE, offset);
        Date offsetDate = calendar.getTime();
        String strDateFormat = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strDateFormat);
        return simpleDateFormat.format(offsetDate);
    }

    /**
     * 日期加上n天
     */
    public static String addDaysToDate(String strdate, int n) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // strdate must parse as yyyy-MM-dd; otherwise date stays null and Calendar.setTime
            // throws NullPointerException.
            date = simpleDateFormat.parse(strdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, n);
        Date resultDate = calendar.getTime(); //结果
        return simpleDateFormat.format(resultDate);
    }

    /**
     * 获取昨天
     */
    public static String getYesterday() {
        return getDateWithOffset(-1);
    }

    //获取前天
    public static String getDayBeforeYesterday() {
        return getDateWithOffset(-2);
    }

    public static Date parseDate(String dateStr) {
        Date date = new Date();
        // Empty input and unparseable text both fall back to the current moment, so this method
        // never returns null.
        if (dateStr == null || dateStr.length() == 0) {
            return date;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = dateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isValidDateTime(String strDate) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try { // 指定日期/时间解析是不宽松的
            sdf.setLenient(false);
            // Non-lenient parsing rejects out-of-range fields such as month 13, but parse(String)
            // ignores any text after a valid prefix.
            sdf.parse(strDate);
        } catch (ParseException pe) { // 抛出ParseException说明格式不对
            return false;
        }
        return true;
    }

    public static boolean isValidDateMinute(String strDate) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        try { // 指定日期/时间解析是不宽松的
            sdf.setLenient(false);
            sdf.parse(strDate);
        } catch (ParseException pe) { // 抛出ParseException说明格式不对
            return false;
        }
        return true;
    }

    public static TimeData parseYmd(String ymd) {
        TimeData tmp = new TimeData();
        // Fields are read at fixed positions 0–3, 5–6 and 8–9, so the separator characters are not
        // checked. Input shorter than 10 characters returns an untouched TimeData.
        if (ymd.length() < 10) return tmp;
        int year = parseIntSafe(ymd.substring(0, 4));
        int month = parseIntSafe(ymd.substring(5, 7));
        int day = parseIntSafe(ymd.substring(8, 10));
        tmp.setYear(year);
        tmp.setMonth(month);
        tmp.setDay(day);
        return tmp;
    }

    public static int parseIntSafe(String i) {
        if (TextUtils.isEmpty(i)) return 0;
        int row = 0;
        try {
            // Parsing through Float accepts decimals and truncates toward zero, so "12.9" gives
            // 12; unparseable text leaves 0.
            row = (int) Float.valueOf(i).floatValue();
        } catch (Exception e) {

        }
        return row;
    }


}
