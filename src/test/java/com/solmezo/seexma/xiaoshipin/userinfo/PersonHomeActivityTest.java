/*
 * Tests another user's home as seen by a signed-in user: the header, following, the video grid
 * without delete, private letters, and video calls that need gold. The @Before step signs in,
 * launches the screen for the other user's id and waits for the header. So every test starts with
 * the profile loaded, unless it stops the server or builds its own screen. Chat and call effects
 * are read through NimUIKit's last peer-to-peer session and the next started intent.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.avchatkit.CallsTestBase;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.ShortVideoAdapter;
import com.solmezo.seexma.xiaoshipin.play.PersonHomeActivity;
import com.solmezo.server.Db;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H2: another user's home (route tc_PersonHome): 小美 signed in looks at 阿杰 (sex 1, not an anchor, 10 per minute). */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest extends CallsTestBase {
    private int me;
    private Db.User him;
    private PersonHomeActivity a;

    @Before
    public void openHisHome() {
        me = server.userByPhone("13800000001").userId;
        signIn(me);
        him = server.userByPhone("13800000002");
        // The userId extra selects whose home is shown.
        a = launch(PersonHomeActivity.class, new Intent().putExtra("userId", him.userId));
        waitFor("header", () -> "阿杰".contentEquals(((TextView) a.findViewById(R.id.tvName)).getText()));
    }

    @Test
    public void headerShowsTheUserAndFollowToggles() {
        // The price line joins the user's per-minute rate with its unit. Because the user is not
        // an anchor, the auth badge is gone.
        assertEquals("10看点/分钟", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.iv_auth).getVisibility());
        ImageView sex = a.findViewById(R.id.img_sex);
        // Compares constant states because the same drawable loaded twice gives different objects;
        // sex 1 shows the male icon.
        assertEquals(app.getDrawable(R.mipmap.male).getConstantState(),
                sex.getDrawable().getConstantState());

        View follow = a.findViewById(R.id.img_guanzhu);
        follow.performClick();
        // The follow tag flips after each tap, and the server must agree each time.
        waitFor("followed", () -> "已关注".equals(follow.getTag()));
        assertTrue(server.isFollowing(me, him.userId));
        follow.performClick();
        waitFor("unfollowed", () -> "关注".equals(follow.getTag()));
        assertTrue(!server.isFollowing(me, him.userId));
    }

    @Test
    public void showsTheUsersVideosWithoutDelete() {
        // The videos tab is a child of the first top-level fragment, so it is looked up in that
        // fragment's child manager.
        Fragment home = a.getSupportFragmentManager().getFragments().get(0);
        VideoDynamicFragment videos = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof VideoDynamicFragment) videos = (VideoDynamicFragment) f;
        RecyclerView grid = videos.recyclerView;
        // A single laid-out row: the user's one posted video.
        waitFor("videos", () -> grid.getAdapter() != null && grid.getChildCount() == 1);
        ShortVideoAdapter adapter = (ShortVideoAdapter) grid.getAdapter();
        assertEquals("第一次拍视频", adapter.getData().get(0).getTitle());
        // Delete is not shown on another user's videos; GONE and INVISIBLE both pass.
        assertNotEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void privateLetterOpensChatWithTheUser() {
        a.findViewById(R.id.ll_privateLetter).performClick();
        // The chat opens a peer-to-peer session with the other user's IM account.
        assertEquals(him.accId, NimUIKit.getLastP2PSession());
    }

    /** The private letter waits for the profile; a profile that can't load says so. */
    @Test
    public void privateLetterWaitsForTheProfile() {
        server.stop();
        // Remembers the last session so a click made before the profile loads can be shown to open
        // none.
        String before = NimUIKit.getLastP2PSession();
        PersonHomeActivity b = launch(PersonHomeActivity.class, new Intent().putExtra("userId", him.userId));
        // Clicked at once with the server down, so the profile has not loaded.
        b.findViewById(R.id.ll_privateLetter).performClick();
        assertEquals(before, NimUIKit.getLastP2PSession());
        waitFor("error shown", () -> "网络异常，请稍后重试".equals(lastToast()));
    }

    /** A profile that arrives after the screen closed shows nothing. */
    @Test
    public void lateProfileShowsNothing() throws InterruptedException {
        ActivityController<PersonHomeActivity> screen = Robolectric.buildActivity(PersonHomeActivity.class,
                new Intent().putExtra("userId", him.userId)).setup();
        // Gives the answer time to arrive while the main looper is not run, so it is still queued
        // when the screen is destroyed.
        Thread.sleep(500); // the answer waits on the main thread
        screen.pause().stop().destroy();
        // Runs the queued answer only after destroy; no toast means the late result is ignored.
        ShadowLooper.idleMainLooper();
        assertNull(lastToast());
    }

    @Test
    public void videoCallNeedsGoldThenCalls() {
        a.findViewById(R.id.ll_videotalk).performClick();
        // With no gold the call is refused with a toast and no activity is started.
        waitFor("toast", () -> "金币不足，暂时无法发起视频聊天".equals(lastToast()));
        assertNull(nextStarted(a));

        // 100 gold is enough for a call at this user's rate of 10 per minute.
        server.addGold(me, 100);
        a.findViewById(R.id.ll_videotalk).performClick();
        waitFor("call", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent call = nextStarted(a);
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        // The call screen is started for the other user's IM account.
        assertEquals(him.accId, call.getStringExtra(AVChatActivity.KEY_ACCOUNT));
    }
}
