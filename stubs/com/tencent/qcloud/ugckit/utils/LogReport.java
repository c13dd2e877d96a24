// Stand-in for the UGCKit statistics reporter (Tencent's ELK stats service can't be had here): it
// logs each report and keeps it in a list tests can read.
package com.tencent.qcloud.ugckit.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LogReport {
    private static final LogReport instance = new LogReport();
    private final List<String> reports = new ArrayList<>();

    public static LogReport getInstance() {
        return instance;
    }

    /** The "follow shot" (chorus) button was pressed. */
    public void reportChorus() {
        add("chorus");
    }

    public void reportVodPlaySucc(long code) {
        add("vod_play_succ:" + code);
    }

    public void reportVodPlayFail(int code) {
        add("vod_play_fail:" + code);
    }

    /** Reports so far, e.g. "chorus", "vod_play_succ:2003", "vod_play_fail:-2301". */
    public List<String> getReports() {
        return reports;
    }

    private void add(String report) {
        Log.i("LogReport", report);
        reports.add(report);
    }
}
