/*
 * Finds every IModuleHelper implementation in the given package through ClassScanner and calls
 * register on each, in the order the scanner returns them.
 */
package com.dalreno.lkslib.module;

import android.content.Context;

import com.dalreno.lkslib.common.ClassScanner;

/**
 * Lets every com.dalreno.mylibrary.AppModule.* IModuleHelper register its module Application.
 */
public class AppModuleInit {
    public static void init(Context context) {
        for (IModuleHelper helper : ClassScanner.instances(context, "com.dalreno.mylibrary.AppModule", IModuleHelper.class)) {
            helper.register();
        }
    }
}
