/*
 * Plain settings holder read by AVChatKit and AVChatActivity. logout does nothing unless a
 * subclass overrides it.
 */
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/**
 * Settings the app gives AVChatKit.init.
 */
public class AVChatOptions {
    /** The screen to return to when a call screen is left with nothing below it. */
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    /** Called when the account must be logged out (e.g. kicked off). */
    public void logout(Context context) {
    }
}
