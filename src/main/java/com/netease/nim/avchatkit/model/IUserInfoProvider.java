/*
 * The app subclasses this and passes it to AVChatKit.setUserInfoProvider; AVChatActivity calls
 * only getUserDisplayName.
 */
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Supplies the call screen with what it knows of an account.
 */
public abstract class IUserInfoProvider {
    public abstract UserInfo getUserInfo(String account);

    public abstract String getUserDisplayName(String account);
}
