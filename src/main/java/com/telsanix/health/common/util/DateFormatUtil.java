package com.telsanix.health.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and countdowns as text.
 */
public class DateFormatUtil {

    /** "yyyy-MM-dd HH:mm:ss", as the message lists show times. */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    /**
     * A duration as "HH:mm:ss", the hours counting past 24; with days, whole days come first as
     * "d:HH:mm:ss".
     */
    public static String formatTime(long millis, boolean withDays) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        String time = String.format(Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60);
        if (withDays) {
            return String.format(Locale.US, "%d:%02d:", hours / 24, hours % 24) + time;
        }
        return String.format(Locale.US, "%02d:", hours) + time;
    }
}
