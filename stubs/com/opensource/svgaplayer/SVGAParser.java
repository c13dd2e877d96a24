// Stand-in for SVGAPlayer-Android 2.5 (com.opensource.svgaplayer.SVGAParser), in its Kotlin shape:
// SVGAParser.Companion.shareParser() is the shared parser; init(Context) gives it the app context.
// The app plays no SVGA animation, so nothing is parsed.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser sShared = new SVGAParser(null);
    private Context mContext;

    public SVGAParser(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return sShared;
        }
    }
}
