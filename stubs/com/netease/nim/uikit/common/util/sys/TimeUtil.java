// Stand-in for the NetEase NIM UIKit time helper: the call-length formatter the app uses.
package com.netease.nim.uikit.common.util.sys;

import java.util.Locale;

public class TimeUtil {
    /** 65 gives "01:05"; an hour or more gives "HH:MM:SS", e.g. 3725 gives "01:02:05". */
    public static String secToTime(int time) {
        if (time <= 0) return "00:00";
        int hour = time / 3600;
        int minute = time / 60 % 60;
        int second = time % 60;
        return hour > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second)
                : String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
