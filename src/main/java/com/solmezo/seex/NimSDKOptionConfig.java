package com.solmezo.seex;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the IM SDK and UIKit keep their files.
 */
public class NimSDKOptionConfig {
    /**
     * The app's external cache dir, or external storage + package name when there is none.
     */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        return Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
    }
}
