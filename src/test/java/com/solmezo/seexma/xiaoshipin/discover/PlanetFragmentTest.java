/*
 * Checks the planet tab's tag cloud. Once the server's online anchor appears as a tag, tapping it
 * with no gold only toasts and starts nothing. After 100 gold is added, the same tap starts the
 * call screen with the anchor's account and name and caches the anchor's user id for the call.
 */
package com.solmezo.seexma.xiaoshipin.discover;

import android.content.Intent;
import android.view.View;

import com.dalreno.lkslib.Utils.ACache;
import com.netease.nim.avchatkit.CallsTestBase;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** D1 planet: anchors in the tag cloud; a tap calls only when the server says the gold is enough. */
@RunWith(RobolectricTestRunner.class)
public class PlanetFragmentTest extends CallsTestBase {

    @Test
    public void tapCallsAnchorOnlyWithEnoughGold() {
        int me = server.seedUser("13900000011", "观众", 1, false);
        signIn(me);
        Db.User anchor = server.onlineAnchor();
        TCMainActivity main = openMain();
        ACache.get(main).put("userInfoBean", null); // as when the start's user info request failed
        click(main.findViewById(R.id.tv_tab_planet));
        PlanetFragment planet = (PlanetFragment) main.getSupportFragmentManager().findFragmentByTag("planet");
        // Tags are filled from the server, so the anchor's tag is waited for.
        waitFor("anchors in the cloud", () -> rowWith(planet.tagCloud, anchor.nickname) != null);
        View tag = rowWith(planet.tagCloud, anchor.nickname);

        click(tag);
        waitFor("too little gold", () -> "金币不足，暂时无法发起视频聊天".equals(lastToast()));
        // Nothing is started while the gold is short.
        assertNull(nextStarted(main));

        // The same tag view is tapped again, and only the server balance has changed between the
        // two taps.
        server.addGold(me, 100);
        click(tag);
        Intent[] call = new Intent[1];
        waitFor("outgoing call", () -> (call[0] = nextStarted(main)) != null);
        assertEquals(AVChatActivity.class.getName(), call[0].getComponent().getClassName());
        assertEquals(anchor.accId, call[0].getStringExtra(AVChatActivity.KEY_ACCOUNT));
        assertEquals(anchor.nickname, call[0].getStringExtra(AVChatActivity.KEY_DISPLAY_NAME));
        // receiveUserId is cached as the anchor's user id in string form.
        assertEquals(anchor.userId + "", ACache.get(main).getAsString("receiveUserId"));
    }

}
