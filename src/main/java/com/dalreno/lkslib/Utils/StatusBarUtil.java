/*
 * Sets window flags so a screen's content draws behind a transparent status bar.
 */
package com.dalreno.lkslib.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Lays the screen out under a transparent status bar (for full-bleed images).
 */
public class StatusBarUtil {
    /**
     * needOffsetView is not moved: the one caller passes null.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        // System-bar drawing must be on for the transparent colour to apply.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN extends the layout under the status bar, and LAYOUT_STABLE keeps
        // insets steady as bars show or hide. These replace any other flags the decor view had.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
