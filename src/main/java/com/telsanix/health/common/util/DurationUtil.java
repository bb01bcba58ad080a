/*
 * Formats a millisecond duration as a minutes:seconds string and checks whether an activity is
 * still usable.
 */
package com.telsanix.health.common.util;

import android.app.Activity;

public class DurationUtil {
    private static String downloadsUri = "content://downloads/public_downloads";


    public static String formatDuration(long duration) {
        // Fractional seconds are dropped and minutes are not capped. For example, 125999 ms gives
        // 125 s, which is "02:05", and 6000 s gives "100:00".
        int durationSec = (int) (duration / 1000);
        int sec = 0, min = 0;
        String secStr = "", minStr = "";

        min = durationSec / 60;
        sec = durationSec - min * 60;
        minStr = (min < 10) ? "0" + min + ":" : min + ":";
        secStr = (sec < 10) ? "0" + sec : sec + "";
        return minStr + secStr;
    }


    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
