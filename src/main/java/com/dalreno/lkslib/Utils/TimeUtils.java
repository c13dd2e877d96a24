/*
 * Turns epoch seconds into short relative text by comparing the time with local midnight today and
 * yesterday.
 */
package com.dalreno.lkslib.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Chat-list style time text.
 */
public class TimeUtils {
    /**
     * seconds: epoch seconds (as TimeUtil.timeStrToSecond gives). Today shows "HH:mm",
     * yesterday "昨天", this year "MM-dd", else "yyyy-MM-dd" (the one caller abbreviates).
     */
    public static String getTimeShowString(long seconds, boolean abbreviate) {
        // seconds is scaled to milliseconds, so 0 is the epoch.
        Date date = new Date(seconds * 1000);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        // today is truncated to local midnight, the start of today.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Anything at or after midnight counts as today, future times included.
        if (!then.before(today)) {
            return format("HH:mm", date);
        }
        // Moving back one day gives yesterday's midnight. A time such as 23:10 on the previous day
        // isn't before it, so it gives "昨天".
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (!then.before(today)) {
            return "昨天";
        }
        // Older dates drop the year only when it matches the current year.
        return format(then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
