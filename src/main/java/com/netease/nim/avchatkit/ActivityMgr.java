package com.netease.nim.avchatkit;

import android.app.Application;

/**
 * Holds the application the call module was set up with.
 */
public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
