// Stand-in for the NetEase NIM UIKit facade (com.netease.nim.uikit.api.NimUIKit). The UIKit's chat
// screens are the SDK's host and are not rebuilt, so its options and chat-row registrations are
// accepted and not used. It keeps the recent-list customisation and the account, and records a
// requested P2P session (and says so in a Toast).
package com.netease.nim.uikit.api;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class NimUIKit {
    private static String account;
    private static String lastP2PSession;
    private static RecentCustomization recentCustomization;

    /** Without a NIM user directory, a user is known by the account alone. */
    private static final IUserInfoProvider userInfoProvider = new IUserInfoProvider() {
        @Override
        public UserInfo getUserInfo(final String acc) {
            return acc == null ? null : new UserInfo() {
                @Override
                public String getName() {
                    return acc;
                }
            };
        }
    };

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
    }

    public static void setRecentCustomization(RecentCustomization customization) {
        recentCustomization = customization;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void loginSuccess(String acc) {
        account = acc;
    }

    /** The account given to loginSuccess, else the account logged in to NIM. */
    public static String getAccount() {
        return account != null ? account : NIMClient.getService(AuthService.class).getAccount();
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * No chat screen opens here, unlike the UIKit, whose startP2PSession starts its P2P chat
     * activity for that account.
     */
    public static void startP2PSession(Context ctx, String acc) {
        lastP2PSession = acc;
        Toast.makeText(ctx, "私聊 " + UserInfoHelper.getUserDisplayName(acc), Toast.LENGTH_SHORT).show();
    }

    /** The account of the last P2P session asked for. */
    public static String getLastP2PSession() {
        return lastP2PSession;
    }
}
