/*
 * Before each test, nulls the static instance fields of both NetHelper classes and EventBus's
 * defaultInstance through reflection, so nothing built for an earlier test is reused. It adds
 * helpers that open the main screen with the user info cached and that find a list row by its
 * text.
 */
package com.netease.nim.avchatkit;

import android.view.View;
import android.view.ViewGroup;

import com.dalreno.lkslib.Utils.ACache;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.user.UserTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** UserTestBase plus the call module's and the main module's NetHelpers and a fresh EventBus. */
public abstract class CallsTestBase extends UserTestBase {

    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{com.netease.nim.avchatkit.net.NetHelper.class, com.solmezo.seexma.xiaoshipin.net.NetHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // screens of earlier tests are never destroyed: drop their subscriptions
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With defaultInstance null, EventBus.getDefault creates a new bus on its next call.
        bus.set(null, null);
    }

    /** The main screen after the Mine tab was shown once (it caches "userInfoBean"). */
    protected TCMainActivity openMain() {
        // setup takes the activity through create, start and resume.
        TCMainActivity main = Robolectric.buildActivity(TCMainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab_mine));
        // Returns only after ACache holds userInfoBean, so tests may read it right away.
        waitFor("my info cached", () -> ACache.get(main).getAsObject("userInfoBean") != null);
        return main;
    }

    /** The child of list that holds the given text, or null. */
    protected static View rowWith(ViewGroup list, String text) {
        // Checks the direct children in order and returns the first one for which withText finds
        // the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }
}
