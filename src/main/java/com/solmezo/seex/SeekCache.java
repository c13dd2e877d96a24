/*
 * Static holder. setContext always keeps the application context, never the one passed in, so
 * passing an Activity here does not keep it alive.
 */
package com.solmezo.seex;

import android.content.Context;

/**
 * App-wide context and the IM account logged in.
 */
public class SeekCache {
    private static Context context;
    private static String account;

    public static void setContext(Context context) {
        SeekCache.context = context.getApplicationContext();
    }

    /**
     * Null until setContext is called.
     */
    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        SeekCache.account = account;
    }
}
