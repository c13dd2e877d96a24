/*
 * Covers the mine tab: profile and balances loaded from the server, the voice switch, logout, the
 * case with no stored user, and buying gold through a pay page. Most tests sign in a freshly
 * seeded user, open the main screen, read MineFragment's view fields directly and poll with
 * waitFor for server answers. The pay page is always answered with RESULT_CANCELED, so only the
 * server's order state decides between the failure and success toasts.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalreno.lkslib.Utils.PJTUtils;
import com.netease.nim.avchatkit.CallsTestBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.seexma.xiaoshipin.webview.WebviewActivity;
import com.solmezo.server.Db;
import com.solmezo.user.activity.ActSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends CallsTestBase {

    /** M2: profile and balances from the server, the voice switch changes only the voice flag, logout. */
    @Test
    public void profileVoiceSwitchAndLogout() {
        int me = server.seedUser("13900000032", "小明", 1, false);
        signIn(me);
        server.addGold(me, 30);
        TCMainActivity main = openMain();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        waitFor("profile", () -> "小明".equals(mine.tvName.getText().toString()));
        // With 30 gold added the balance shows "30"; income is zero and shows as "0.00元".
        assertEquals("30", mine.tvGold.getText().toString());
        assertEquals("0.00元", mine.tvIncome.getText().toString());

        // One tap turns voice off on the server. The video flag stays 1, which shows the switch
        // changes only the voice flag.
        click(mine.ivAudio);
        waitFor("voice off on the server", () -> server.user(me).audioOn == 0);
        assertEquals(1, server.user(me).videoOn);

        // Logs in to the IM SDK first so the logout can be seen clearing its account.
        NIMClient.getService(AuthService.class).login(new LoginInfo(server.user(me).accId, "t"));
        click(mine.llLogout);
        // Logout needs confirmation. Afterwards the token is empty, the IM account is gone, the
        // splash screen is started and the main screen is finishing.
        clickInDialog("确定");
        assertEquals("", PJTUtils.getToken(app));
        assertNull(NIMClient.getService(AuthService.class).getAccount());
        assertEquals(ActSplash.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Without a stored user the Mine tab asks for nothing and drops the token; income waits for the info. */
    @Test
    public void noStoredUserClearsTokenAndIncomeWaits() {
        // Only a token is stored here, without signIn. Opening the mine tab then finds no user and
        // clears that token.
        PJTUtils.putToken(app, server.tokenFor(server.seedUser("13900000035", "无名", 1, false)));
        TCMainActivity main = Robolectric.buildActivity(TCMainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab_mine));
        assertEquals("", PJTUtils.getToken(app));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        click(mine.llIncome);
        // While user info is missing, tapping income starts no activity.
        assertNull(nextStarted(main));
    }

    /** M3: goods list, order, pay page; unpaid until the server is told the order is paid. */
    @Test
    public void buyGoldPaidOnlyWhenServerSaysSo() {
        int me = server.seedUser("13900000033", "买家", 2, false);
        signIn(me);
        TCMainActivity main = openMain();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        click(mine.tvRechanger);
        waitFor("goods list", () -> mine.recyclerView.getVisibility() == View.VISIBLE && mine.recyclerView.getChildCount() > 0);

        Intent page = openPayPage(main, mine);
        // A cancelled result while the order is still unpaid gives the failure toast and leaves
        // gold at 0.
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null);
        waitFor("unpaid toast", () -> "支付失败".equals(lastToast()));
        assertEquals(0, server.gold(me));

        page = openPayPage(main, mine);
        // The pay page's url extra contains the order number, which ties it to the server's order.
        Db.Order order = orderIn(page.getStringExtra("url"));
        server.payOrder(order.orderNum);
        // The same cancelled result now gives the success toast because the server has the order
        // as paid, and the order's gold is shown.
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null);
        waitFor("paid toast", () -> "支付成功".equals(lastToast()));
        waitFor("gold shown", () -> String.valueOf(order.gold).equals(mine.tvGold.getText().toString()));
    }

    private Intent openPayPage(TCMainActivity main, MineFragment mine) {
        click(mine.recyclerView.getChildAt(0).findViewById(R.id.rl_item));
        // The one-element array lets the lambda keep the intent it polled.
        Intent[] page = new Intent[1];
        waitFor("pay page", () -> (page[0] = nextStarted(main)) != null);
        assertEquals(WebviewActivity.class.getName(), page[0].getComponent().getClassName());
        assertEquals(1, page[0].getIntExtra("type", 0));
        return page[0];
    }

    private Db.Order orderIn(String html) {
        // Matches by substring, so the first order whose number appears anywhere in the html is
        // returned. It throws if none does.
        for (Db.Order o : server.orders()) if (html.contains(o.orderNum)) return o;
        throw new AssertionError("no order in the pay page");
    }
}
