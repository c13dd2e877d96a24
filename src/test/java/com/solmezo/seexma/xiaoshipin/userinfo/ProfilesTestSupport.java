package com.solmezo.seexma.xiaoshipin.userinfo;

import com.dalreno.lkslib.Utils.PJTUtils;
import com.dalreno.lkslib.dbmanager.LksSqliteOpenHelper;
import com.dalreno.lkslib.net.RetrofitClient;
import com.solmezo.seexma.xiaoshipin.net.NetHelper;
import com.solmezo.server.BackendServer;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import static org.junit.Assert.fail;

/** Signs a seeded server user in the way the login stores it, and waits for network callbacks. */
final class ProfilesTestSupport {

    /**
     * Drops what earlier tests left in statics (singletons on their Application, their EventBus
     * subscribers, ButterKnife's click debounce), then starts the stand-in on the app's port, which
     * other test runs on this machine may hold for a while.
     */
    static BackendServer startServer() throws Exception {
        for (Class<?> c : new Class<?>[]{RetrofitClient.class, NetHelper.class, UserInfoDao.class, LksSqliteOpenHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        long end = System.currentTimeMillis() + 300_000;
        while (true) {
            BackendServer server = new BackendServer(18080);
            try {
                server.start();
                return server;
            } catch (RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
                sleep(500);
            }
        }
    }

    static int signIn(BackendServer server, String phone) {
        com.solmezo.server.Db.User u = server.userByPhone(phone);
        PJTUtils.putToken(RuntimeEnvironment.getApplication(), server.tokenFor(u.userId));
        User me = new User();
        me.setUserId(u.userId);
        me.setAccId(u.accId);
        me.setNickname(u.nickname);
        UserInfoDao.getInstance().reSet(me);
        return u.userId;
    }

    /** Idles the main looper until cond holds (Rx delivers on it), for at most 10 s. */
    static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
