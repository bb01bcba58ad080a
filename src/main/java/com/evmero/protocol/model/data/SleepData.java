/*
 * Describes one sleep record: quality, wake count, deep, light and total sleep times, a sleep
 * curve string and the fall-asleep and wake times. The full constructor derives the record's date
 * from the fall-asleep time through formatSleepTime, and compareTo orders records by that same
 * time, so sorting a list of them puts earlier sleep first.
 */
package com.evmero.protocol.model.data;

import com.evmero.protocol.data.DateUtil;

public class SleepData implements Comparable<Object> {

	String date;// 日期，8点前入睡的算作前一天
	int caliFlag;// 是否校准过
	int sleepQuality;// 睡眠质量
	int wakeCount;
	int deepSleepTime;// 深睡眠时间
	int lowSleepTime;// 浅睡眠时间
	int allSleepTime;// 总睡眠时间
	String sleepLine;// 睡眠曲线
	TimeData sleepDown;// 入睡时间
	TimeData sleepUp;// 起床时间

	public SleepData() {
		super();
	}

	/**
	 * date comes only from start, and start must not be null because formatSleepTime calls a
	 * method on it.
	 */
	public SleepData(int caliFlag, int sleepQuality, int wakeCount, int deepSleepTime,
			int lowSleepTime, int allSleepTime, String sleepLine, TimeData start,
			TimeData end) {
		super();
		this.date = formatSleepTime(start);
		this.caliFlag = caliFlag;
		this.sleepQuality = sleepQuality;
		this.wakeCount = wakeCount;
		this.deepSleepTime = deepSleepTime;
		this.lowSleepTime = lowSleepTime;
		this.allSleepTime = allSleepTime;
		this.sleepLine = sleepLine;
		this.sleepDown = start;
		this.sleepUp = end;
	}

	
	/**
	 * Returns start's year-month-day string, moved back one day through DateUtil when the hour is
	 * below 8: asleep at 03:15 is filed under the day before, asleep at 23:40 under the same day.
	 */
	public static String formatSleepTime(TimeData sleep) {
		String result = sleep.formatYearMonthDay();
		if (sleep.getHour() < 8) {
			result = DateUtil.addDaysToDate(result, -1);
		}
		return result;

	}

	
	public String getDate() {
		return date;
	}

	public void setAllSleepTime(int allSleepTime) {
		this.allSleepTime = allSleepTime;
	}

	public void setSleepLine(String sleepLine) {
		this.sleepLine = sleepLine;
	}

	public int getSleepQuality() {
		return sleepQuality;
	}

	public void setSleepQuality(int sleepQuality) {
		this.sleepQuality = sleepQuality;
	}

	public String getSleepLine() {
		return sleepLine;
	}

	public void setWakeCount(int wakeCount) {
		this.wakeCount = wakeCount;
	}

	/**
	 * Compares year-month-day-hour-minute strings, which sort in time order because month through
	 * minute are zero-padded; seconds are dropped, so two starts in the same minute give 0, and a
	 * non-SleepData argument also gives 0.
	 */
	@Override
	public int compareTo(Object another) {
		int i = 0;
		String thisSleepDownCompare = this.sleepDown.formatDateHourMinute();
		if (another instanceof SleepData) {
			SleepData sleep = (SleepData) another;
			String sleepDownCompare = sleep.getSleepDown()
					.formatDateHourMinute();
			i = thisSleepDownCompare.compareTo(sleepDownCompare);
		}
		return i;
	}

	public TimeData getSleepDown() {
		return sleepDown;
	}

	public void setDeepSleepTime(int deepSleepTime) {
		this.deepSleepTime = deepSleepTime;
	}

	public TimeData getSleepUp() {
		return sleepUp;
	}

	public void setLowSleepTime(int lowSleepTime) {
		this.lowSleepTime = lowSleepTime;
	}

	@Override
	public String toString() {
		return "SleepData" + "{" + ", date='" + date + '\'' + ", cali_flag="
				+ caliFlag + ", sleepQulity=" + sleepQuality + ", wakeCount="
				+ wakeCount + ", deepSleepTime=" + deepSleepTime
				+ ", lowSleepTime=" + lowSleepTime + ", allSleepTime="
				+ allSleepTime + ", sleepLine='" + sleepLine + '\''
				+ ", sleepDown=" + sleepDown + ", sleepUp=" + sleepUp + '}';
	}

}
