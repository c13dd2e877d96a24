/*
 * Loads a URL into an ImageView through Glide, with or without a circular crop, using one shared
 * instance. The same drawable resource shows while loading and after a failed load.
 * Glide.with(context) ties each request to that context's lifecycle.
 */
package com.dalreno.lkslib.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loads with a placeholder that also shows on error.
 */
public class GlideLoadUtils {
    private static final GlideLoadUtils instance = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void glideLoadCircle(Context context, String url, ImageView imageView, int placeholder) {
        // circleCropTransform crops the loaded image to a circle before display.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder).error(placeholder).into(imageView);
    }
}
