/*
 * Exercises the income screen, whose amounts come from Intent extras while the account state lives
 * on the server. A bound account with at least 100 can withdraw everything after a confirm dialog,
 * which zeroes the income on screen and server. An unbound account is sent to the Alipay SDK's
 * sign-in screen. A bound account below 100 gets a toast and no withdrawal request.
 */
package com.solmezo.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.solmezo.user.R;
import com.solmezo.user.UserTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** U4 income: amounts, bill details, withdraw only when bound and income >= 100, Alipay binding. */
@RunWith(RobolectricTestRunner.class)
public class ActIncomeTest extends UserTestBase {

    /**
     * The amounts are passed as preformatted strings, and the screen shows them as given, prefixed
     * with "¥ ".
     */
    private ActIncome open(String inCome, String kanbei) {
        Intent intent = new Intent(app, ActIncome.class).putExtra("inCome", inCome).putExtra("kanbei", kanbei);
        return launch(ActIncome.class, intent);
    }

    /**
     * This fails if the latest dialog is not showing, then returns the view with the given id from
     * it.
     */
    private static TextView dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    @Test
    public void boundUserWithdrawsEverything() {
        int id = server.seedUser("13600000006", "主播", 2, true);
        // The server holds the amount and the kanbei count, so a withdrawal can be checked against
        // its records.
        server.addIncome(id, 150.5, 1505);
        server.setAlipayBound(id, true);
        signIn(id);
        ActIncome act = open("150.50", "1505");
        assertEquals("¥ 150.50", act.tvWithdrawalAmount.getText().toString());
        assertEquals("总看贝 1505", act.tvKanbei.getText().toString());
        // The binding label is filled only after a server answer, so it is awaited rather than
        // read at once.
        waitFor("binding state", () -> "支付宝[已绑定]".equals(act.tvAlibind.getText().toString()));

        click(act.titleRightTv);
        Intent bills = nextStarted(act);
        // The bill list is opened by route key with type 1.
        assertEquals("main_BillDetails", bills.getStringExtra("ROUTE_KEY"));
        assertEquals(1, bills.getIntExtra("type", 0));

        click(act.withdrawTv);
        assertEquals("提取所有金额到支付宝", dialogView(R.id.tvContent).getText().toString());
        // tvRight is the dialog's confirm button.
        click(dialogView(R.id.tvRight));
        waitFor("withdrawal", () -> "提现申请成功，请耐心等待审核".equals(lastToast()));
        assertEquals("¥ 0.00", act.tvWithdrawalAmount.getText().toString());
        // A delta of 0 requires the income to be exactly zero after withdrawing 150.5.
        assertEquals(0, server.income(id), 0);
        assertEquals(1, server.withdrawals().size());
    }

    @Test
    public void unboundOrTooLittleDoesNotWithdraw() throws Exception {
        int id = server.seedUser("13600000007", "新主播", 2, true);
        // 99.99 sits just under the 100 threshold, so even once bound this account cannot
        // withdraw.
        server.addIncome(id, 99.99, 999);
        signIn(id);
        ActIncome act = open("99.99", "999");
        waitFor("binding state", () -> "支付宝[未绑定]".equals(act.tvAlibind.getText().toString()));
        click(act.withdrawTv);
        assertEquals("提现需绑定支付宝", dialogView(R.id.tvContent).getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the SDK refuses starts within 3 s of the last (of boot here)
        click(dialogView(R.id.tvRight));
        // nextStarted removes what it returns, so the one-element array keeps the Intent found
        // inside the lambda.
        Intent[] auth = new Intent[1];
        waitFor("the SDK's sign-in screen", () -> (auth[0] = nextStarted(act)) != null);
        // Declared in the manifest, or a device refuses to start it; it never authorises here.
        assertEquals("com.alipay.sdk.app.H5OpenAuthActivity", app.getPackageManager().getActivityInfo(auth[0].getComponent(), 0).name);
        assertFalse(server.user(id).alipayBound);

        // The binding is set directly on the server, and a fresh screen is opened so it reads the
        // new state.
        server.setAlipayBound(id, true);
        ActIncome bound = open("99.99", "999");
        waitFor("binding state", () -> "支付宝[已绑定]".equals(bound.tvAlibind.getText().toString()));
        click(bound.withdrawTv);
        // The toast appears at once, with no waiting, so the amount is refused on the screen
        // before any request.
        assertEquals("金额不足以提现", lastToast());
        assertTrue(server.withdrawals().isEmpty());
    }
}
