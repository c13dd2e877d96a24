// Stand-in for the NetEase NIM UIKit facade (com.netease.nim.uikit.api.NimUIKit). The UIKit's chat
// screens are the SDK's host and are not rebuilt: it keeps the registrations the app makes, the
// account, and records a requested P2P session (and says so in a Toast).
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

import java.util.HashMap;
import java.util.Map;

public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    private static String account;
    private static String lastP2PSession;
    private static RecentCustomization recentCustomization;
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgViewHolders = new HashMap<>();

    /** Without a NIM user directory, a user is known by the account alone. */
    private static final IUserInfoProvider userInfoProvider = new IUserInfoProvider() {
        @Override
        public UserInfo getUserInfo(final String acc) {
            return acc == null ? null : new UserInfo() {
                @Override
                public String getAccount() {
                    return acc;
                }

                @Override
                public String getName() {
                    return acc;
                }

                @Override
                public String getAvatar() {
                    return null;
                }
            };
        }
    };

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = uiKitOptions;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        msgViewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attach) {
        return msgViewHolders.get(attach);
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipMsgViewHolder;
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

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void startP2PSession(Context ctx, String acc) {
        lastP2PSession = acc;
        Toast.makeText(ctx, "私聊 " + UserInfoHelper.getUserDisplayName(acc), Toast.LENGTH_SHORT).show();
    }

    /** The account of the last P2P session asked for. */
    public static String getLastP2PSession() {
        return lastP2PSession;
    }
}
