/*
 * Gives fixed or build-time device facts from Build, plus the ANDROID_ID secure setting.
 */
package com.dalreno.lkslib.Utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts for the device header.
 */
public class SystemUtil {
    public static String getSystemName() {
        // Fixed text, not read from the device.
        return "Android";
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getUniqueId(Context context) {
        // Read from the system's secure settings, not generated here.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
