package com.solmezo.seexma.xiaoshipin.userinfo;

import com.dalreno.lkslib.Utils.PJTUtils;
import com.solmezo.server.BackendServer;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/** Signs a seeded server user in the way the login stores it, and waits for network callbacks. */
final class ProfilesTestSupport {

    /** Starts the stand-in on the app's port; other test runs on this machine may hold it for a while. */
    static BackendServer startServer() {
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
