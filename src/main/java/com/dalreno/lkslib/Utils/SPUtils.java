/*
 * Wraps one named preferences file, with typed reads that have fixed defaults and writes that
 * commit in the background.
 */
package com.dalreno.lkslib.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file (getSharedPreferences(spName, MODE_PRIVATE)).
 */
public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key gives "".
        return sp.getString(key, "");
    }

    public int getInt(String key, int defValue) {
        // A key stored with another type makes SharedPreferences throw ClassCastException.
        return sp.getInt(key, defValue);
    }

    public long getLong(String key) {
        // A missing key gives 0.
        return sp.getLong(key, 0L);
    }

    public void put(String key, String value) {
        // apply() updates memory at once and writes the file asynchronously, so a read right after
        // already sees the value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
