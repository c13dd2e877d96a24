/*
 * Applies the same one-second throttle to BaseQuickAdapter item clicks. One lastClickTime per
 * listener covers every item, so taps on two different rows within a second deliver only the
 * first.
 */
package com.dalreno.lkslib.Utils;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Calendar;

/**
 * item中防止重复点击事件监听
 */

public abstract class NoDoubleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A gap of exactly 1000 ms is accepted here, whereas NoDoubleClickListener requires
        // strictly more.
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;
        onNoDoubleItemClick(adapter, view, position);
    }

    protected abstract void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position);
}
