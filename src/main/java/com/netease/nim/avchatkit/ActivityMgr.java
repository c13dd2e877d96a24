package com.netease.nim.avchatkit;

import android.app.Application;

/**
 * The app hands its application here before AVChatKit.init; the call module keeps nothing from it.
 */
public enum ActivityMgr {
    INST;

    public void init(Application application) {
    }
}
