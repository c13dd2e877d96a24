/*
 * Holds the call module's static settings and user-info provider, which the app sets before use.
 * Also builds the intent that opens AVChatActivity with the account, display name and call type.
 */
package com.netease.nim.avchatkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

/**
 * Entry of the call module: set up after the IM login, then starts call screens.
 */
public class AVChatKit {
    /**
     * Null until init is called; AVChatActivity checks for null before reading entranceActivity.
     */
    private static AVChatOptions avChatOptions;
    /**
     * Null until set. AVChatActivity asks it for a display name only when the intent carried none.
     */
    private static IUserInfoProvider userInfoProvider;

    public static void init(AVChatOptions options) {
        avChatOptions = options;
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * Opens the call screen for an outgoing call to account.
     *
     * @param callType AVChatType value (2 = video)
     * @param source   1 = started from inside the app; the call screen does not need it
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        Intent intent = new Intent(context, AVChatActivity.class)
                .putExtra(AVChatActivity.KEY_ACCOUNT, account)
                .putExtra(AVChatActivity.KEY_DISPLAY_NAME, displayName)
                .putExtra(AVChatActivity.KEY_CALL_TYPE, callType);
        // Starting an Activity from an application or service context throws without NEW_TASK.
        // With an Activity context, the call screen stays in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
