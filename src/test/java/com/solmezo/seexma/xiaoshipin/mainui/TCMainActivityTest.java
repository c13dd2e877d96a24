/*
 * Drives the main screen under Robolectric as a freshly seeded, signed-in user and checks which
 * tab pages are shown or hidden as tabs are clicked. Top-level pages are found by tag in the
 * activity's fragment manager. The messages page keeps its comment and follow pages in its own
 * child fragment manager, so those are looked up there. The mine page is checked only after it is
 * first shown, because its profile text arrives from the server later.
 */
package com.solmezo.seexma.xiaoshipin.mainui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.netease.nim.avchatkit.CallsTestBase;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.discover.PlanetFragment;
import com.solmezo.seexma.xiaoshipin.immsg.CommentFragment;
import com.solmezo.seexma.xiaoshipin.immsg.FollowFragment;
import com.solmezo.seexma.xiaoshipin.play.TCVodPlayerFragment;
import com.solmezo.seexma.xiaoshipin.userinfo.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** M1: the main screen hosts the feed, planet, messages (comments, follows) and mine; a tab shows only its page. */
@RunWith(RobolectricTestRunner.class)
public class TCMainActivityTest extends CallsTestBase {

    @Test
    public void tabsShowTheirFragments() {
        signIn(server.seedUser("13900000031", "主页", 1, false));
        // setup() takes the activity through create, start and resume before any lookup. By then
        // the home page is visible and the planet page is added but hidden.
        TCMainActivity main = Robolectric.buildActivity(TCMainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment feed = fm.findFragmentByTag("home");
        assertTrue(feed instanceof TCVodPlayerFragment);
        assertFalse(feed.isHidden());
        assertTrue(fm.findFragmentByTag("planet") instanceof PlanetFragment);
        assertTrue(fm.findFragmentByTag("planet").isHidden());

        click(main.findViewById(R.id.tv_tab_message));
        Fragment messages = fm.findFragmentByTag("message");
        assertFalse(messages.isHidden());
        assertTrue(feed.isHidden());
        // The comment and follow pages live in the messages page's child manager, not in fm, so
        // looking them up in fm would not find them.
        FragmentManager children = messages.getChildFragmentManager();
        assertTrue(children.findFragmentByTag("comment") instanceof CommentFragment);
        assertFalse(children.findFragmentByTag("comment").isHidden());
        click(main.findViewById(R.id.tv_msg_follow));
        assertTrue(children.findFragmentByTag("follow") instanceof FollowFragment);
        assertFalse(children.findFragmentByTag("follow").isHidden());
        assertTrue(children.findFragmentByTag("comment").isHidden());

        click(main.findViewById(R.id.tv_tab_mine));
        MineFragment mine = (MineFragment) fm.findFragmentByTag("mine");
        assertTrue(messages.isHidden());
        // The profile arrives asynchronously, so waitFor polls until a view under the mine page
        // shows the seeded nickname.
        waitFor("my profile loaded on first show", () -> withText(mine.getView(), "主页") != null);
    }
}
