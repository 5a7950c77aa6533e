/*
 * Tells whether a Date falls on the current local calendar day by comparing the year and
 * day-of-year fields of two Calendars in the default time zone.
 */
package com.garrenex.ttidiom.appcommon.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateUtils {

    private static final DateUtils INSTANCE = new DateUtils();

    public static DateUtils init() {
        return INSTANCE;
    }

    /** Whether the date falls on today's calendar day (local time). */
    public static boolean IsToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar now = Calendar.getInstance();
        // Both fields are needed, since day of year alone would also match the same date in
        // another year.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
