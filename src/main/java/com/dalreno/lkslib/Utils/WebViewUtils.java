/*
 * Clears one static WebView field by reflection, ignoring every failure.
 */
package com.dalreno.lkslib.Utils;

import java.lang.reflect.Field;

/**
 * WebView housekeeping.
 */
public class WebViewUtils {
    /**
     * Drops the screen the platform WebView keeps in a static field once a page was shown
     * (BrowserFrame.sConfigCallback on older systems); where that field is absent there is
     * nothing to drop.
     */
    public static void resetContext() {
        try {
            Field field = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
            // The field is private, so access has to be opened before writing.
            field.setAccessible(true);
            // The null target is allowed because the field is static.
            field.set(null, null);
        } catch (Throwable ignored) {
            // not present on this system
        }
    }
}
