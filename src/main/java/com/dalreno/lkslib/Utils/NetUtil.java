/*
 * Looks up the active network through ConnectivityManager.
 */
package com.dalreno.lkslib.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network in use: NETWORK_NONE, or the ConnectivityManager type of the active one.
 */
public class NetUtil {
    public static final int NETWORK_NONE = -1;

    public static int getNetWorkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Returns, for example, ConnectivityManager.TYPE_WIFI (1) or TYPE_MOBILE (0).
        return info.getType();
    }
}
