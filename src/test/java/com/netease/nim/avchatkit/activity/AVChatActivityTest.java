/*
 * Drives the outgoing video call screen end to end against the in-process test server. A signed-in
 * caller with a cached receiver id starts a call, the screen is built from the intent the main
 * activity started, and the gift panel dialog is opened from it. One test follows the full path: a
 * 10-gold gift drops the balance from 100 to 90 on screen and on the server, a 520-gold gift is
 * refused, the recharge list replaces the gift grid and an order is placed, and hang-up finishes
 * the screen and closes the call record. The other stops the server to show that a failed recharge
 * fetch restores the gift grid.
 */
package com.netease.nim.avchatkit.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.lkslib.Utils.ACache;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.CallsTestBase;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.ui.GfitDialog;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.server.Db;

import com.dalreno.lkslib.Utils.NoDoubleClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C1 call screen: the peer, gifts paid from the balance on the server, the recharge list, hang-up. */
@RunWith(RobolectricTestRunner.class)
public class AVChatActivityTest extends CallsTestBase {

    /** The balance (gift cells have a tv_money of their own: look beside the recharge button). */
    private static String balance(Dialog d) {
        // The recharge button's parent is the bar that holds the balance, so searching from there
        // finds the balance view instead of the first gift cell's tv_money, which a search over
        // the whole dialog could hit.
        View bar = (View) d.findViewById(R.id.ll_recharge).getParent();
        return ((TextView) bar.findViewById(R.id.tv_money)).getText().toString();
    }

    /** With no profile cached the panel still opens; a failed recharge list brings the gifts back. */
    @Test
    public void failedRechargeListBringsTheGiftsBack() {
        int me = server.seedUser("13900000042", "送礼人二", 1, false);
        signIn(me);
        Db.User anchor = server.onlineAnchor();
        TCMainActivity main = openMain();
        ACache.get(main).put("userInfoBean", null); // as when the start's user info request failed
        // The receiver id must be cached before the call starts, because the server's call record
        // takes its receiveUserId from it, as the second test checks.
        ACache.get(main).put("receiveUserId", anchor.userId + "");
        AVChatKit.outgoingCall(main, anchor.accId, anchor.nickname, AVChatType.VIDEO.getValue(), 1);
        // Robolectric only records started intents, so the call screen is built by hand from the
        // intent the main activity just started.
        AVChatActivity screen = Robolectric.buildActivity(AVChatActivity.class, nextStarted(main)).setup().get();
        click(screen.findViewById(R.id.avchat_gift));
        waitFor("gift panel", () -> ShadowDialog.getLatestDialog() instanceof GfitDialog);
        Dialog panel = ShadowDialog.getLatestDialog();
        // With no gold added the balance reads 0, and waiting for it makes sure the panel's
        // balance request has finished before the server is stopped.
        waitFor("balance", () -> "0".equals(balance(panel)));

        // Stopping the server makes the recharge list request fail, which is the path under test.
        server.stop();
        click(panel.findViewById(R.id.ll_recharge));
        RecyclerView gifts = panel.findViewById(R.id.recyclerView);
        // Tapping recharge hides the gift grid (the other test sees it GONE), so the failure must
        // make it visible again.
        waitFor("gifts back", () -> gifts.getVisibility() == View.VISIBLE);
    }

    @Test
    public void callScreenGiftsRechargeAndHangUp() throws InterruptedException {
        int me = server.seedUser("13900000041", "送礼人", 1, false);
        signIn(me);
        // 100 gold covers the 10-gold gift but not the 520-gold one, so one gift goes through and
        // the other is refused.
        server.addGold(me, 100);
        Db.User anchor = server.onlineAnchor();
        TCMainActivity main = openMain();
        ACache.get(main).put("receiveUserId", anchor.userId + ""); // as every caller does first
        AVChatKit.outgoingCall(main, anchor.accId, anchor.nickname, AVChatType.VIDEO.getValue(), 1);
        AVChatActivity screen = Robolectric.buildActivity(AVChatActivity.class, nextStarted(main)).setup().get();
        assertEquals(anchor.nickname, ((TextView) screen.findViewById(R.id.avchat_name)).getText().toString());
        // Starting the call creates exactly one call record on the server, naming the caller and
        // the cached receiver.
        waitFor("call record", () -> server.calls().size() == 1);
        assertEquals(me, server.calls().get(0).startUserId);
        assertEquals(anchor.userId, server.calls().get(0).receiveUserId);

        click(screen.findViewById(R.id.avchat_gift));
        waitFor("gift panel", () -> ShadowDialog.getLatestDialog() instanceof GfitDialog);
        Dialog panel = ShadowDialog.getLatestDialog();
        RecyclerView gifts = panel.findViewById(R.id.recyclerView);
        // Four gift cells and a balance of 100 show the panel has loaded both its gift list and
        // the server balance.
        waitFor("gifts and balance", () -> gifts.getChildCount() == 4 && "100".equals(balance(panel)));
        click(rowWith(gifts, "玫瑰").findViewById(R.id.img_gift)); // 10 gold
        waitFor("gift given", () -> "赠送成功".equals(lastToast()) && "90".equals(balance(panel)));
        // The server balance drops by the gift's price as well as the label: 100 - 10 = 90.
        assertEquals(90, server.gold(me));
        click(rowWith(gifts, "跑车").findViewById(R.id.img_gift)); // 520 gold
        waitFor("refused", () -> "金币不足".equals(lastToast()));
        // The refused gift leaves the 90 untouched, since 520 > 90.
        assertEquals(90, server.gold(me));

        click(panel.findViewById(R.id.ll_recharge));
        RecyclerView goods = panel.findViewById(R.id.recyclerViewRE);
        // Six recharge goods replace the gift grid, which stays hidden while they show.
        waitFor("recharge list", () -> goods.getChildCount() == 6);
        assertEquals(View.GONE, gifts.getVisibility());
        View first = goods.getChildAt(0);
        assertEquals("60", ((TextView) first.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("6.00元", ((TextView) first.findViewById(R.id.id_price)).getText().toString());
        click(first.findViewById(R.id.rl_item)); // bought through the Mine tab's order flow
        waitFor("order", () -> server.orders().size() == 1);
        // The first good, 60 gold for 6.00, becomes an order with goods id 1.
        assertEquals(1, server.orders().get(0).goodsId);

        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME); // the screen's taps are debounced by wall time
        click(screen.findViewById(R.id.avchat_hangup));
        // Hang-up finishes the screen at once, but the call record's end time is set later, so it
        // is waited for.
        assertTrue(screen.isFinishing());
        waitFor("call ended", () -> server.calls().get(0).endTime != null);
    }
}
