/*
 * Reads facts for a device header: meta-data and version code from the package manager, the
 * connected Wi-Fi network's name and BSSID, and a hardware address. Every method gives "" or 0
 * instead of throwing.
 */
package com.dalreno.lkslib.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * App and Wi-Fi facts for the device header.
 */
public class AppUtil {

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data entries. A missing key and a
            // failed lookup both end as "". toString turns integer or boolean entries into text.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Gives 0 when the package can't be looked up.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getWifiSSid(Context context) {
        WifiInfo info = wifiInfo(context);
        // The platform wraps a UTF-8 SSID in double quotes, and it is passed on that way.
        return info == null ? "" : info.getSSID();
    }

    public static String getWifiBSSID(Context context) {
        WifiInfo info = wifiInfo(context);
        // A null BSSID, as when not connected, becomes "".
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }

    /**
     * The hardware address of the first network interface that has one, as aa:bb:..., or "".
     */
    public static String getLocalGATE() {
        try {
            // Interfaces are tried in the order the system lists them, and the first non-loopback
            // one with an address wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac != null && mac.length > 0 && !ni.isLoopback()) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // %02x prints a byte as two hex digits, and a negative byte in its
                        // unsigned form. So bytes 0x0A and -1 give "0a:ff".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // no interface readable
        }
        return "";
    }

    private static WifiInfo wifiInfo(Context context) {
        try {
            // The service comes from the application context. A missing service or a failed call
            // gives null, which the callers turn into "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi == null ? null : wifi.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
