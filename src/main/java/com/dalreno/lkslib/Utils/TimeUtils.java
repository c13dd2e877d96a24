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
     * yesterday "昨天", this year "MM-dd", else "yyyy-MM-dd"; without abbreviate the older ones
     * also get " HH:mm".
     */
    public static String getTimeShowString(long seconds, boolean abbreviate) {
        Date date = new Date(seconds * 1000);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        String time = format("HH:mm", date);
        if (!then.before(today)) {
            return time;
        }
        String day;
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (!then.before(today)) {
            day = "昨天";
        } else if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            day = format("MM-dd", date);
        } else {
            day = format("yyyy-MM-dd", date);
        }
        return abbreviate ? day : day + " " + time;
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
