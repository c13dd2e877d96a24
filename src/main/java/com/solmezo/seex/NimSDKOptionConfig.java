/*
 * Delegates to MyApplication.getAppCacheDir, so both SDK option sets resolve to the same cache
 * directory.
 */
package com.solmezo.seex;

import android.content.Context;

/**
 * Where the IM SDK and UIKit keep their files: the same root as the SDK's own options.
 */
public class NimSDKOptionConfig {
    public static String getAppCacheDir(Context context) {
        return MyApplication.getAppCacheDir(context);
    }
}
