/*
 * scale(View) computes one factor from the screen width in dp and passes it to the private
 * recursive scale. That method multiplies every fixed size, margin, padding and text size in the
 * view tree by the factor, in place. Calling it twice on the same tree therefore scales it twice.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales views laid out for a 360 dp wide screen to the width of the current screen.
 */
public class SupportMultiScreenUtil {

    private static final float BASE_SCREEN_WIDTH_DP = 360f;

    /**
     * Scales the fixed sizes, margins, paddings and text sizes of view and of all its children.
     */
    public static void scale(View view) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // The factor is the screen width in dp divided by 360: 1080 px at density 3 is 360 dp and
        // gives 1.0, while 1440 px at density 3 is 480 dp and gives about 1.33.
        scale(view, dm.widthPixels / (dm.density * BASE_SCREEN_WIDTH_DP));
    }

    private static void scale(View view, float factor) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled; MATCH_PARENT and WRAP_CONTENT are negative constants
            // and stay as they are.
            if (lp.width > 0) lp.width = (int) (lp.width * factor);
            if (lp.height > 0) lp.height = (int) (lp.height * factor);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                // Casting to int truncates the result: a 15 px margin times 1.333 gives 19.99,
                // which becomes 19.
                mp.setMargins((int) (mp.leftMargin * factor), (int) (mp.topMargin * factor), (int) (mp.rightMargin * factor), (int) (mp.bottomMargin * factor));
            }
            // The params are set back so the view relays out with the new values.
            view.setLayoutParams(lp);
        }
        view.setPadding((int) (view.getPaddingLeft() * factor), (int) (view.getPaddingTop() * factor),
                (int) (view.getPaddingRight() * factor), (int) (view.getPaddingBottom() * factor));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // getTextSize returns pixels, so the new size is set in pixels too, which avoids
            // converting for density a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * factor);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same factor, computed once at the top, and the recursion
                // reaches every descendant.
                scale(group.getChildAt(i), factor);
            }
        }
    }
}
