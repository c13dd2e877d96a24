// Stand-in for SVGAPlayer-Android 2.5 (com.opensource.svgaplayer.SVGAParser), in its Kotlin shape:
// SVGAParser.Companion.shareParser() is the shared parser; init(Context) gives it the app context.
// The app plays no SVGA animation, so nothing is parsed and the context is not needed.
package com.opensource.svgaplayer;

import android.content.Context;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static final SVGAParser sShared = new SVGAParser();

    /**
     * The context is ignored in this stub, whereas SVGAPlayer's init keeps the application context
     * for later parsing.
     */
    public void init(Context context) {
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return sShared;
        }
    }
}
