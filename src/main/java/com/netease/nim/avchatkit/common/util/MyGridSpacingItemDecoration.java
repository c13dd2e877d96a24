/*
 * Gives each item in a grid RecyclerView its left, right, top and bottom offsets so that every gap
 * between columns has the same width. The spacing is given in dp and converted to pixels once, at
 * construction.
 */
package com.netease.nim.avchatkit.common.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public MyGridSpacingItemDecoration(Context context, int spanCount, float spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = dip2px(context,spacing);
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Taking the position modulo spanCount gives the right column only if every item takes
        // exactly one span.
        int column = position % spanCount; // item column

        if (includeEdge) {//includeEdge true包含边缘
            // A column's left offset plus the previous column's right offset always adds up to
            // spacing. With spanCount 3 and spacing 30, the columns get left/right of 30/10, 20/20
            // and 10/30, so both outer edges and both inner gaps are 30. Multiplying before
            // dividing keeps the integer truncation to one step.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = 0;
            }
            outRect.bottom = spacing / 2; // item bottom
        } else {//includeEdge false不包含
            // Here the same 30px over 3 columns gives 0/20, 10/10 and 20/0. The inner gaps stay 30
            // and the outer sides get nothing.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Only rows after the first get top spacing, so the first row sits flush with the top
            // of the list.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

    public static int dip2px( Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 5dp at density 1.5 is 7.5, which
        // becomes 8.0 and is stored as 8.
        return (int) (dpValue * scale + 0.5f);
    }
}
