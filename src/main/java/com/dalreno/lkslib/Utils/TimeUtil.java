/*
 * Formats and parses with a new SimpleDateFormat on each call, since that class isn't thread-safe.
 * All conversions use the device's default time zone.
 */
package com.dalreno.lkslib.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between epoch times and the server's "yyyy-MM-dd HH:mm:ss" text.
 */
public class TimeUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String getDateTimeFromMillisecond(long millis) {
        // For example, millis 0 in a UTC+8 zone gives "1970-01-01 08:00:00".
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    public static String getTimeFromMillisecond(long millis) {
        // Date only, under the same zone rule.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Epoch seconds of a "yyyy-MM-dd HH:mm:ss" text; 0 when it does not parse.
     */
    public static long timeStrToSecond(String time) {
        try {
            // The division drops milliseconds. "1970-01-01 08:00:00" in UTC+8 gives 0, the same as
            // a failed parse. Text after a matching prefix is ignored by parse.
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
