/*
 * Converts dp to pixels and reads the display size from the context's current display metrics.
 */
package com.dalreno.lkslib.Utils;

import android.content.Context;

/**
 * Screen sizes and dp conversion.
 */
public class MetricUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive results. For example, 10 dp at density 2.75
        // gives 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
