/*
 * Passes span count, spacing and the edge flag unchanged to MyGridSpacingItemDecoration and adds
 * no behaviour of its own.
 */
package com.solmezo.user.utils;

import android.content.Context;

import com.netease.nim.avchatkit.common.util.MyGridSpacingItemDecoration;

/**
 * Even gaps between the cells of a grid (spacing in dp): the grid decoration the call module has.
 */
public class GridSpacingItemDecoration extends MyGridSpacingItemDecoration {

    public GridSpacingItemDecoration(Context context, int spanCount, int spacing, boolean includeEdge) {
        super(context, spanCount, spacing, includeEdge);
    }
}
