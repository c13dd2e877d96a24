/*
 * Checks RouteHelper.openActivity, which reads the ROUTE_KEY extra from an Intent and, after
 * Router.init, starts the screen registered under that key. Every known key is opened from the
 * Application context, where the started Intent must carry FLAG_ACTIVITY_NEW_TASK and keep the
 * caller's extras. One key is opened from an Activity, where that flag must be absent, and an
 * unknown key must start nothing.
 */
package com.dalreno.lkslib.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteHelperTest {
    /**
     * Each pair is a route key, with its case exactly as written, and the class name the started
     * Intent must name.
     */
    private static final String[][] ROUTES = {
            {"av_SelectanchorActivity", "com.netease.nim.avchatkit.activity.SelectanchorActivity"},
            {"av_RoomActivity", "com.netease.nim.avchatkit.activity.RoomActivity"},
            {"AV_avChatActivity", "com.netease.nim.avchatkit.activity.AVChatActivity"},
            {"main_BillDetails", "com.solmezo.seexma.xiaoshipin.billdetails.BillDetailsActivity"},
            {"tc_MainActivity", "com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity"},
            {"tc_WebviewActivity", "com.solmezo.seexma.xiaoshipin.webview.WebviewActivity"},
            {"tc_myhome", "com.solmezo.seexma.xiaoshipin.userinfo.MyhomeActivity"},
            {"tc_TCVideoplayerActivity", "com.solmezo.seexma.xiaoshipin.play.TCVideoplayerActivity"},
            {"tc_PersonHome", "com.solmezo.seexma.xiaoshipin.play.PersonHomeActivity"},
            {"user_ActEditData", "com.solmezo.user.activity.ActEditData"},
            {"user_ActLogIn", "com.solmezo.user.activity.ActLoginByPhone"},
            {"user_ActUserSetting", "com.solmezo.user.activity.ActUserSetting"},
            {"user_ActIncome", "com.solmezo.user.activity.ActIncome"},
    };

    @Test
    public void everyRouteKeyOpensItsScreenWithTheExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app);
        for (String[] route : ROUTES) {
            Intent intent = new Intent();
            intent.putExtra("ROUTE_KEY", route[0]);
            intent.putExtra("type", 1);
            RouteHelper.openActivity(intent, app, 0);
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // screen it just opened.
            Intent started = shadowOf(app).getNextStartedActivity();
            // The key is the assertion message, so a failure names its route.
            assertEquals(route[0], route[1], started.getComponent().getClassName());
            assertEquals(1, started.getIntExtra("type", 0));
            // A non-Activity context can start an activity only with FLAG_ACTIVITY_NEW_TASK, so
            // opening from the Application must add it.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void fromAnActivityNoNewTaskAndUnknownKeyOpensNothing() {
        Router.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouteHelper.openActivity(new Intent().putExtra("ROUTE_KEY", "tc_PersonHome").putExtra("userId", 9), activity, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(9, started.getIntExtra("userId", 0));
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        RouteHelper.openActivity(new Intent().putExtra("ROUTE_KEY", "no_such_key"), activity, 0);
        // An unknown key starts nothing and throws nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
