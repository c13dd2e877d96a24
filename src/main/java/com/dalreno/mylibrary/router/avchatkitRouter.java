/*
 * Implements IRouterRoot; register binds three string keys to avchatkit activity classes through
 * RouteHelper.register. Two keys use the av_ prefix, while AV_avChatActivity starts with an
 * upper-case AV_.
 */
package com.dalreno.mylibrary.router;

import com.dalreno.lkslib.router.IRouterRoot;
import com.dalreno.lkslib.router.RouteHelper;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.activity.RoomActivity;
import com.netease.nim.avchatkit.activity.SelectanchorActivity;

public class avchatkitRouter implements IRouterRoot {
    @Override
    public void register() {
        RouteHelper.register("av_SelectanchorActivity", SelectanchorActivity.class);
        RouteHelper.register("av_RoomActivity", RoomActivity.class);
        RouteHelper.register("AV_avChatActivity", AVChatActivity.class);
    }
}
