// Stand-in for the RichText library (com.richtext.RichText): initCacheDir makes the image cache
// folder under the app's cache dir.
package com.richtext;

import android.content.Context;

import java.io.File;

public class RichText {
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "_rt").mkdirs();
    }
}
