/*
 * Creates the registry list once, then has each helper found by ClassScanner register its servlets
 * into it.
 */
package com.dalreno.lkslib.lksBus;

import android.content.Context;

import com.dalreno.lkslib.common.ClassScanner;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sets up the bus registry and lets every com.dalreno.mylibrary.lksurl.* ILksUrlHelper fill it.
 */
public class LKsUrlInit {
    public static void init(Context context) {
        // A second init keeps the existing list and its entries instead of starting empty.
        if (EventHelper.lksServletList == null) {
            EventHelper.lksServletList = new CopyOnWriteArrayList<>();
        }
        for (ILksUrlHelper helper : ClassScanner.instances(context, "com.dalreno.mylibrary.lksurl", ILksUrlHelper.class)) {
            helper.register();
        }
    }
}
