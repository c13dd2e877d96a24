// Stand-in for zxing-library (com.uuzuche.lib_zxing.activity.ZXingLibrary): initDisplayOpinion
// records the screen metrics the library's scanner screens size themselves by. The app opens no
// scanner screen, so nothing is recorded.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
