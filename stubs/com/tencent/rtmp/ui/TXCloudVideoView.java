// Stand-in for the Tencent LiteAV render view. No video is decoded here: it is a plain, dark
// FrameLayout, and its lifecycle calls have nothing to pause or release.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    /**
     * The SDK also offers a Context-only constructor, which this stub lacks.
     */
    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
