/*
 * Shared JUnit base for the user-module Robolectric tests. Before each test it clears cached
 * singletons and re-enables ButterKnife's click gate. It then starts a BackendServer on its
 * default port, retrying while the port is taken. After each test it closes every screen opened
 * through launch, then stops the server. The helpers drive the UI in step: click and waitFor idle
 * the main looper so posted work and network answers run. signIn writes the token and User row a
 * login would leave, so screens start signed in.
 */
package com.solmezo.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.lkslib.Utils.PJTUtils;
import com.dalreno.lkslib.dbmanager.LksSqliteOpenHelper;
import com.dalreno.lkslib.net.RetrofitClient;
import com.solmezo.server.BackendServer;
import com.solmezo.server.Db;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;
import com.solmezo.user.net.NetHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server in-process on the app's port, and the waits for answers from it. */
public abstract class UserTestBase {
    /**
     * Holds a new server for each test; it stays null if startup never succeeded, which is why
     * stopServer checks it.
     */
    protected BackendServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Singletons that keep the context (and DB) of the previous test's Application.
        for (Class<?> c : new Class<?>[]{RetrofitClient.class, NetHelper.class, UserInfoDao.class, LksSqliteOpenHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // ButterKnife's click debounce is re-armed by a main-looper post, which a previous test's
        // looper reset may have dropped.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The static gate is forced open, so the first click of this test is not swallowed.
        enabled.set(null, true);
        // Allows up to 60 s of retries, at 500 ms apart, so roughly 120 attempts before giving up.
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                server = new BackendServer(BackendServer.DEFAULT_PORT);
                server.start();
                return;
            } catch (RuntimeException busy) { // another build's tests hold the port
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(500);
            }
        }
    }

    /**
     * Controllers are kept in start order so stopServer can close each screen it launched.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen; it is destroyed after the test, so it stops listening on the EventBus. */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        // setup runs create, start, resume and makes the window visible, so views are laid out
        // before the caller touches them.
        return controller.setup().get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        // Passing a null Intent leaves Robolectric to build a default one for the screen class.
        return launch(screen, null);
    }

    @After
    public void stopServer() {
        try {
            // The finally block stops the server even if closing a screen throws, so the port is
            // free for the next test.
            for (ActivityController<?> c : started) c.close();
        } finally {
            if (server != null) server.stop();
        }
    }

    /** Idles the main looper until the condition holds (network answers arrive from io threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Each round idles the main looper, then checks the condition, then sleeps 20 ms. This
        // lets io-thread answers post their callbacks before the check, for up to 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // fail throws an AssertionError that names what was awaited.
        fail("timed out waiting for " + what);
    }

    /** A tap; the looper is idled so ButterKnife's click debounce lets the next tap through. */
    protected static void click(View view) {
        view.performClick();
        // Without this idle, work posted by the click, including the debounce re-arm, would not
        // run before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the visible view showing this text in the latest dialog. */
    protected static void clickInDialog(String text) {
        // The search starts from the latest dialog's decor view; if no dialog has been shown, this
        // throws before any search.
        View found = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (found == null) fail("no '" + text + "' in the dialog");
        click(found);
    }

    /** The first view under root showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        // The search is depth-first in child order, and the text must match exactly, whitespace
        // included.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String lastToast() {
        // Returns null if no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted(Activity activity) {
        // Removes and returns the oldest started Intent, or null when none is queued.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Signs a seeded user in the way a finished phone login leaves it: token and User row. */
    protected User signIn(int userId) {
        // The user must already be seeded, because its fields and token come from the server's
        // records.
        Db.User s = server.user(userId);
        PJTUtils.putToken(app, server.tokenFor(userId));
        User u = new User();
        u.setUserId(userId);
        u.setNickname(s.nickname);
        // The server keeps sex as an int, and the stored User takes its decimal string.
        u.setSex(String.valueOf(s.sex));
        u.setBirthday(s.birthday);
        u.setAutograph(s.autograph);
        u.setPhoto(s.photo);
        u.setAccId(s.accId);
        u.setMobilePhone(s.phone);
        // reSet replaces the locally stored User with this one, so screens read the seeded values.
        UserInfoDao.getInstance().reSet(u);
        return u;
    }
}
