/*
 * Renders SiginView at a fixed 640 by 200 into an off-screen bitmap, with 40-pixel shape drawables
 * as icons. It then sends down-and-up touch pairs and checks which click callbacks fire and with
 * which coordinates. Expected points are worked out from the view size and from dp values through
 * MetricUtil.dip2px, so they hold at any test density.
 */
package com.dalreno.lkslib.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.dalreno.lkslib.Utils.MetricUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SiginViewTest {

    /** Drawn at 640x200 with 15 of 30 days: a tap on the 7-day icon and one on the filled bar reach their callbacks. */
    @Test
    public void drawsAndReportsTapsOnTheDay7IconAndTheBar() {
        SiginView view = new SiginView(RuntimeEnvironment.getApplication());
        view.setData(icon(), icon(), icon());
        view.setMaxCount(30);
        // 15 of 30 fills half the bar: 0.5 × 640 = 320, the x that the bar callback reports.
        view.setCurrentCount(15);
        draw(view);

        float[] day7 = new float[2], bar = new float[2];
        view.setOnDay7Click((x, y) -> { day7[0] = x; day7[1] = y; });
        view.setOnProcessClick((x, y) -> { bar[0] = x; bar[1] = y; });
        tap(view, 140, 50);   // the icon's tap area spans x 120..160 (7/32 of 640, 40 wide)
        // The tap's y is 100 plus 6 dp, and its x of 250 lies left of the filled end at 320.
        int barMiddle = 100 + MetricUtil.dip2px(view.getContext(), 6);
        tap(view, 250, barMiddle);   // the filled half of the bar, below the icons' areas
        assertArrayEquals(new float[]{140, 50}, day7, 0);
        // the bar reports its filled end: x 320, bottom 100 + 12dp - 3dp
        int barBottom = 100 + MetricUtil.dip2px(view.getContext(), 12) - MetricUtil.dip2px(view.getContext(), 3);
        assertArrayEquals(new float[]{320, barBottom}, bar, 0);
    }

    /** Before setMaxCount the bar is empty: a tap where a filled bar would be reports nothing. */
    @Test
    public void barIsEmptyBeforeTheCountsAreSet() {
        SiginView view = new SiginView(RuntimeEnvironment.getApplication());
        draw(view);
        boolean[] tapped = new boolean[1];
        view.setOnProcessClick((x, y) -> tapped[0] = true);
        // x 320 is the filled end in the first test; with no maximum set nothing is filled, so
        // this tap fires no callback.
        tap(view, 320, 100 + MetricUtil.dip2px(view.getContext(), 6));
        assertFalse(tapped[0]);
    }

    /** Lays the view out at 640x200 and draws it. */
    private static void draw(SiginView view) {
        // EXACTLY specs fix the size at 640 by 200, whatever size the view itself would ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 640, 200);
        view.draw(new Canvas(Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888)));
    }

    private static ShapeDrawable icon() {
        ShapeDrawable d = new ShapeDrawable();
        // An intrinsic size of 40 × 40 gives the icons a known size without using resources.
        d.setIntrinsicWidth(40);
        d.setIntrinsicHeight(40);
        return d;
    }

    private static void tap(View v, float x, float y) {
        // A down at time 0 and an up 10 ms later at the same point make a single tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
