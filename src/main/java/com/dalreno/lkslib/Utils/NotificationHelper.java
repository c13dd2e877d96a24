/*
 * Wraps a Context to register two notification channels and to build notifications for them. The
 * constructor creates both channels up front, because on Android 8.0 and later a notification is
 * only shown on a registered channel. The getNotification methods return builders bound to one
 * channel, and notify builds a builder and posts it. The channel APIs used here exist from API
 * level 26.
 */
package com.dalreno.lkslib.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

/**
 * 通知栏信息汇总类
 */
public class NotificationHelper extends ContextWrapper {
    //渠道ID
    public static final String PRIMARY_CHANNEL = "default";
    public static final String SECONDARY_CHANNEL = "second";

    /**
     * Fetched on first use by getManager and reused afterwards; the constructor's first call fills
     * it.
     */
    private NotificationManager manager;

    /**
     * 注册通知渠道（在创建通知之前必须进行渠道注册，即表明自己的App程序有发出通知的需求）
     */
    public NotificationHelper(Context context) {
        super(context);

        //第一个渠道
        NotificationChannel chan1 = new NotificationChannel(PRIMARY_CHANNEL,"thr", NotificationManager.IMPORTANCE_DEFAULT);
        chan1.setLightColor(Color.GREEN);
        chan1.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getManager().createNotificationChannel(chan1);

        //第二个渠道
        NotificationChannel chan2 = new NotificationChannel(SECONDARY_CHANNEL, "thr2", NotificationManager.IMPORTANCE_HIGH);
        chan2.setLightColor(Color.BLUE);
        chan2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getManager().createNotificationChannel(chan2);
    }

    /**
     * 创建第一个渠道的通知
     * @param title 标题
     * @param body  内容
     * @return  通知
     */
    public Notification.Builder getNotification1(String title, String body) {
        // Unlike getNotification2, no content intent is attached to this builder.
        return new Notification.Builder(getApplicationContext(),PRIMARY_CHANNEL)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true);
    }

    public Notification.Builder getNotification2(String title, String body, PendingIntent pendingIntent) {
        return new  Notification.Builder(getApplicationContext(), SECONDARY_CHANNEL)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setSmallIcon(getSmallIcon())
                .setAutoCancel(true);
    }

    public void notify(int id, Notification.Builder builder) {
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        getManager().notify(id, builder.build());
    }

    //NotificationManager的单例
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    private int getSmallIcon() {
        // Uses a built-in platform icon, so no app resource is needed.
        return android.R.drawable.stat_notify_chat;
    }
}
