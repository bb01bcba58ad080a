/*
 * Represents a point in time as public year, month, day, hour, minute and second ints and formats
 * it into zero-padded strings. Every format that includes the date goes through
 * formatYearMonthDay, which substitutes the current year when year is 0, and static helpers read
 * the current year, hour or minute.
 */
package com.evmero.protocol.model.data;

import android.text.format.Time;

import java.util.Calendar;

public class TimeData {

	public int year;
	public int month;
	public int day;

	public int hour;
	public int minute;
	public int second;

	public TimeData() {
		super();
	}

	public TimeData(int hour, int minute) {
		super();
		this.hour = hour;
		this.minute = minute;
	}

	/**
	 * Fills year from the current Calendar year; second stays 0.
	 */
	public TimeData(int month, int day, int hour, int minute) {
		this(Calendar.getInstance().get(Calendar.YEAR), month, day, hour,
				minute);
	}

	public TimeData(int year, int month, int day, int hour, int minute) {
		super();
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
	}

	public TimeData(int year, int month, int day, int hour, int minute,
			int second) {
		super();
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	/**
	 * Prefixes a single zero only when the decimal text is shorter than two characters: 7 gives
	 * "07", 12 and 123 stay unchanged, and -5 stays "-5".
	 */
	public static String formatTwoDigits(int time) {
		String a = time + "";
		if (a.length() < 2) {
			a = "0" + a;
		}
		return a;
	}

	public static int getCurrentYear() {
		Time t = new Time();
		t.setToNow();
		return t.year;

	}

	public static int getCurrentHour() {
		Time t = new Time();
		t.setToNow();
		return t.hour;

	}

	public static int getCurrentMinute() {
		Time t = new Time();
		t.setToNow();
		return t.minute;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public String formatHourMinute() {
		return formatTwoDigits(getHour()) + ":" + formatTwoDigits(getMinute());
	}

	public String formatHourMinuteSecond() {
		return formatTwoDigits(getHour()) + ":" + formatTwoDigits(getMinute())
				+ ":" + formatTwoDigits(getSecond());
	}

	public String formatMonthDay() {
		return formatTwoDigits(getMonth()) + "-" + formatTwoDigits(getDay());
	}

	/**
	 * Minutes since midnight: 13:05 gives 13*60+5=785; seconds are ignored.
	 */
	public int getMinutesOfDay() {
		return hour * 60 + minute;
	}

	/**
	 * A year of 0, as left by the constructors without a year, is replaced by the Calendar year
	 * for output only; the field itself stays 0.
	 */
	public String formatYearMonthDay() {
		int year = getYear();
		if (year == 0) {
			year = Calendar.getInstance().get(Calendar.YEAR);
		}
		return year + "-" + formatMonthDay();
	}

	/**
	 * Joins date and time with a dash, giving a form such as year-MM-dd-HH:mm.
	 */
	public String formatDateHourMinute() {
		return formatYearMonthDay() + "-" + formatHourMinute();
	}

	public String formatDateTime() {
		return formatYearMonthDay() + " " + formatHourMinuteSecond();
	}

	public void updateToNow() {
		Calendar now = Calendar.getInstance();
		year = now.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 stores months as 1-12 to match the formatted
		// output.
		month = now.get(Calendar.MONTH) + 1;
		day = now.get(Calendar.DAY_OF_MONTH);
		hour = now.get(Calendar.HOUR_OF_DAY);
		minute = now.get(Calendar.MINUTE);
		second = now.get(Calendar.SECOND);
	}

	@Override
	public String toString() {
		return "TimeData [" + formatDateTime() + "]";
	}

}
