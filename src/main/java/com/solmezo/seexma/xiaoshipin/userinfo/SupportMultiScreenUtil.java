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
        scale(view, dm.widthPixels / (dm.density * BASE_SCREEN_WIDTH_DP));
    }

    private static void scale(View view, float s) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = (int) (lp.width * s);
            if (lp.height > 0) lp.height = (int) (lp.height * s);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                mp.setMargins((int) (mp.leftMargin * s), (int) (mp.topMargin * s), (int) (mp.rightMargin * s), (int) (mp.bottomMargin * s));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding((int) (view.getPaddingLeft() * s), (int) (view.getPaddingTop() * s),
                (int) (view.getPaddingRight() * s), (int) (view.getPaddingBottom() * s));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * s);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), s);
            }
        }
    }
}
