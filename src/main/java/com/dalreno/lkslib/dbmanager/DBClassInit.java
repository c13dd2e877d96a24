/*
 * Guards a one-time, synchronized registration pass over the dbclass package.
 */
package com.dalreno.lkslib.dbmanager;

import android.content.Context;

import com.dalreno.lkslib.common.ClassScanner;

/**
 * Runs every com.dalreno.mylibrary.dbclass.*Db once. LksSqliteOpenHelper calls it too, so the
 * classes are in before any table is made, whichever thread gets there first.
 */
public class DBClassInit {
    private static boolean done;

    public static synchronized void init(Context context) {
        if (done) {
            return;
        }
        // Set before the loop, so a nested or later call returns at once, even if a register call
        // throws.
        done = true;
        // Each class found is created once, and its register is called.
        for (IDBInitHelper helper : ClassScanner.instances(context, "com.dalreno.mylibrary.dbclass", IDBInitHelper.class)) {
            helper.register();
        }
    }
}
