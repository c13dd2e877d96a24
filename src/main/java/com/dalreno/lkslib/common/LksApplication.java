/*
 * Holds the Application in a static field that is set when a module's onCreate runs.
 */
package com.dalreno.lkslib.common;

import android.app.Application;

import com.dalreno.lkslib.lksBus.LksBus;

/**
 * Base of every module Application: ModuleInit creates one with the no-arg constructor and hands
 * it the real Application.
 */
public abstract class LksApplication {
    /**
     * Stays null until the first onCreate. The field is shared by every module subclass, so the
     * last call wins.
     */
    public static Application application;

    public void onCreate(Application application) {
        LksApplication.application = application;
    }

    public void onTerminate() {
    }

    public abstract LksBus getLksBus();
}
