/*
 * Covers phone login. The helper enters a number, requests a code and reads the code the server
 * recorded for that phone. It then submits the code and waits for the screen to finish. A new
 * number leads to profile setup with a stored User, a token and an IM login under that User's
 * accId. A seeded number goes to the main route; a missing phone or code is refused on screen, and
 * a wrong code is refused by the server, leaving no token and no next screen.
 */
package com.solmezo.user.activity;

import android.content.Intent;

import com.dalreno.lkslib.Utils.PJTUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.solmezo.user.UserTestBase;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** U1 phone login: code, submit, token + User saved, IM login, new user to profile setup. */
@RunWith(RobolectricTestRunner.class)
public class ActLoginByPhoneTest extends UserTestBase {

    private ActLoginByPhone login(String phone) {
        ActLoginByPhone act = launch(ActLoginByPhone.class);
        act.etPhone.setText(phone);
        click(act.btnGetCode);
        // The server records the code only once the request arrives, so it stays null until then.
        waitFor("SMS code", () -> server.lastSmsCode(phone) != null);
        // While counting down, the button is disabled and its text ends in "s".
        waitFor("countdown", () -> !act.btnGetCode.isEnabled() && act.btnGetCode.getText().toString().endsWith("s"));
        act.verificationEt.setText(server.lastSmsCode(phone));
        click(act.btnSubmit);
        waitFor("login done", act::isFinishing);
        return act;
    }

    @Test
    public void newUserLogsInAndGoesToProfileSetup() {
        // Logging out first means the later account match can only come from this login.
        NIMClient.getService(AuthService.class).logout();
        ActLoginByPhone act = login("13900000002");
        Intent next = nextStarted(act);
        assertEquals(ActUserSetting.class.getName(), next.getComponent().getClassName());
        // The user row exists only because the login created it on the server.
        int userId = server.userByPhone("13900000002").userId;
        User stored = UserInfoDao.getInstance().queryUserInfo();
        assertEquals(userId, stored.getUserId());
        assertEquals("13900000002", stored.getMobilePhone());
        assertFalse(PJTUtils.getToken(app).isEmpty());
        // The IM login finishes asynchronously, so the account is polled until it equals the
        // stored accId.
        waitFor("IM login", () -> stored.getAccId().equals(NIMClient.getService(AuthService.class).getAccount()));
    }

    @Test
    public void knownUserGoesToMain() {
        server.seedUser("13900000003", "老朋友", 2, false);
        // Because the user was seeded beforehand, the server treats this login as a returning
        // account.
        Intent next = nextStarted(login("13900000003"));
        assertEquals("tc_MainActivity", next.getStringExtra("ROUTE_KEY"));
        assertEquals("老朋友", UserInfoDao.getInstance().queryUserInfo().getNickname());
    }

    @Test
    public void emptyPhoneOrCodeIsRefused() {
        ActLoginByPhone act = launch(ActLoginByPhone.class);
        click(act.btnGetCode);
        assertEquals("请输入手机号", lastToast());
        act.etPhone.setText("13900000004");
        click(act.btnSubmit);
        assertEquals("请输入验证码", lastToast());
        // No code was requested for this number, so any code the server checks here is wrong.
        act.verificationEt.setText("0000");
        click(act.btnSubmit);
        waitFor("server refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(act.isFinishing());
        // The token may be either absent or empty; both mean not signed in.
        assertTrue(PJTUtils.getToken(app) == null || PJTUtils.getToken(app).isEmpty());
        assertNull(nextStarted(act));
    }
}
