/*
 * Runs every route table ClassScanner finds in the router package, so RouteHelper knows all keys
 * before any openActivity call.
 */
package com.dalreno.lkslib.router;

import android.content.Context;

import com.dalreno.lkslib.common.ClassScanner;

/**
 * Loads the route tables of every module (com.dalreno.mylibrary.router.*Router).
 */
public class Router {
    public static void init(Context context) {
        for (IRouterRoot root : ClassScanner.instances(context, "com.dalreno.mylibrary.router", IRouterRoot.class)) {
            root.register();
        }
    }
}
