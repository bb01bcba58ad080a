/*
 * Checks that DateUtil.daysBetween counts calendar days, not elapsed 24-hour spans, across a
 * daylight-saving change.
 */
package com.evmero.protocol.data;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class DateUtilTest {
    @Test
    public void daysAcrossTheSpringClockChangeCountInFull() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // the clocks went forward on 2024-03-31, so that day had 23 hours
            assertEquals(2, DateUtil.daysBetween("2024-03-30", "2024-04-01"));
        } finally {
            // Restores the saved zone so later tests keep their own default.
            TimeZone.setDefault(zone);
        }
    }
}
