// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter): the view
// shown below the content while pulling up / loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshFooter {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** The layout starts loading more (footer fully shown). */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The layout finished loading; returns the delay (ms) before it closes. */
    int onFinish(RefreshLayout layout, boolean success);
}
