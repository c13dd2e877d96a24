/*
 * Gives callers one static entry point that forwards to Glide.with.
 */
package com.dalreno.lkslib.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide for the app (what Glide's generator would write, reduced to the call used).
 */
public final class GlideApp {
    /**
     * No instances are made; only the static method is used.
     */
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
