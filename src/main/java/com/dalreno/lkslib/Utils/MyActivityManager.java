/*
 * Keeps a weak reference to the most recently resumed screen, readable from anywhere.
 */
package com.dalreno.lkslib.Utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The screen last resumed (LksActivity reports itself).
 */
public class MyActivityManager {
    /**
     * The reference is weak, so a finished screen can still be collected. currentActivity then
     * gives null, as it does before any screen resumes.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity currentActivity() {
        return current.get();
    }
}
