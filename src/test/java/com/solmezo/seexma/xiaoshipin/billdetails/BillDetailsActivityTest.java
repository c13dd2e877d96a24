/*
 * Follows a recharge from the server's bill list to the bills screen opened from the Mine tab.
 * Adding gold creates the bill whose business number is read first. The bills screen's centre
 * fragment then gets its pager, the list pages are searched for a row showing that number, and the
 * row's copy button must put the number on the clipboard and toast. Recreating the activity
 * finally checks that exactly one centre fragment exists.
 */
package com.solmezo.seexma.xiaoshipin.billdetails;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.avchatkit.CallsTestBase;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.seexma.xiaoshipin.userinfo.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** M4: bills from the Mine tab; the recharge tab lists the server's bill and its number can be copied. */
@RunWith(RobolectricTestRunner.class)
public class BillDetailsActivityTest extends CallsTestBase {

    @Test
    public void rechargeBillListedAndCopied() {
        int me = server.seedUser("13900000034", "账单", 1, false);
        signIn(me);
        server.addGold(me, 50);
        // Adding gold records a recharge bill on the server, and its number is what the row shows
        // after the order number label.
        String no = server.bills(me).get(0).businessNo;
        TCMainActivity main = openMain();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mine");
        click(mine.getView().findViewById(R.id.tv_bill));
        Intent intent = nextStarted(main);
        assertEquals(BillDetailsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<BillDetailsActivity> screen = Robolectric.buildActivity(BillDetailsActivity.class, intent).setup();
        BillDetailsActivity bills = screen.get();
        BillDetailsCenterFragment center = bills.findFragment(BillDetailsCenterFragment.class);
        waitFor("tabs", () -> center.viewPager.getAdapter() != null);
        assertEquals("账单", center.titleTv.getText().toString());
        // The pager is moved to page 1, and every page fragment is then scanned, skipping pages
        // whose list has not been created yet.
        center.viewPager.setCurrentItem(1);
        View[] row = new View[1];
        waitFor("recharge row", () -> {
            for (androidx.fragment.app.Fragment f : center.getChildFragmentManager().getFragments()) {
                BillDetailsListFragment page = (BillDetailsListFragment) f;
                // Each page is cast to the list fragment, so this relies on the pager holding only
                // list pages.
                if (page.recyclerView != null && (row[0] = rowWith(page.recyclerView, "订单编号 " + no)) != null) return true;
            }
            return false;
        });
        assertEquals("充值", ((android.widget.TextView) row[0].findViewById(R.id.tv_typeStatus)).getText().toString());

        click(row[0].findViewById(R.id.tv_copy));
        ClipboardManager cm = (ClipboardManager) bills.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the number is copied, without the label shown beside it in the row.
        assertEquals(no, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制订单编号到剪贴板", lastToast());

        screen.recreate(); // the restored list is not stacked over by a second one
        int centers = 0;
        // A count above 1 would mean the recreated activity added a fresh centre fragment on top
        // of the restored one.
        for (androidx.fragment.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BillDetailsCenterFragment) centers++;
        }
        assertEquals(1, centers);
    }
}
