// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader): the view
// shown above the content while pulling down / refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** The layout starts refreshing (header fully shown). */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The layout finished refreshing; returns the delay (ms) before it closes. */
    int onFinish(RefreshLayout layout, boolean success);
}
