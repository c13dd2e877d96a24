/*
 * Exercises the main-screen video feed. It checks that one player plays at a time while its
 * neighbour is prepared, that a tap pauses, that swiping to the last item appends the next page
 * and that pull to refresh reloads from page one. It also covers the like, follow, comment,
 * publisher, phone-call and follow-shot controls. Each test first calls openFeed, which signs in,
 * builds TCMainActivity and stores the activity, feed fragment and pager in fields that the
 * helpers then read. The helpers always go through the pager's current adapter, so they see the
 * new adapter after a refresh replaces it.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.common.LksApplication;
import com.netease.nim.avchatkit.CallsTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.seexma.xiaoshipin.userinfo.MyhomeActivity;
import com.solmezo.server.Db;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.tencent.rtmp.TXVodPlayer;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1-P3, P5: the feed on the main screen, against the stand-in server's seeded videos. */
@RunWith(RobolectricTestRunner.class)
public class TCVodPlayerFragmentTest extends CallsTestBase {
    /**
     * These three fields are set by openFeed. The helpers dereference pager, so none of them may
     * run before openFeed.
     */
    private TCMainActivity main;
    private TCVodPlayerFragment feed;
    private VerticalViewPager pager;

    @Before
    public void freshPhoneListener() {
        // the listener of an earlier test's (never destroyed) feed is still registered
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /** Signs in, opens the main screen and waits until the feed's current page plays. */
    private Db.User openFeed(String phone) {
        Db.User me = server.userByPhone(phone);
        signIn(me.userId);
        main = Robolectric.buildActivity(TCMainActivity.class).setup().get();
        feed = (TCVodPlayerFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        pager = feed.getView().findViewById(R.id.vertical_view_pager);
        // Waits for both an adapter and a playing player at the current item, so every test starts
        // from a feed that is already playing.
        waitFor("first page plays", () -> pager.getAdapter() != null && player(pager.getCurrentItem()) != null
                && player(pager.getCurrentItem()).isPlaying());
        return me;
    }

    private TCVodPlayerFragment.MyPagerAdapter adapter() {
        return (TCVodPlayerFragment.MyPagerAdapter) pager.getAdapter();
    }

    private TXVodPlayer player(int position) {
        // Returns null for a position with no player yet, which lets waitFor poll before the page
        // is prepared.
        PlayerInfo info = adapter().findPlayerInfo(position);
        return info == null ? null : info.vodPlayer;
    }

    private int playing() {
        int n = 0;
        // Counts every adapter player that reports playing; the tests expect this to stay at
        // exactly 1.
        for (PlayerInfo info : adapter().playerInfoList) n += info.vodPlayer.isPlaying() ? 1 : 0;
        return n;
    }

    /** The pager's page view of this position (pages carry their position as id). */
    private View page(int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getId() == position) return pager.getChildAt(i);
        }
        return null;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void swipeTo(int position) {
        // Passing false jumps straight to the page without scrolling, then waitFor holds until
        // that page's player starts.
        pager.setCurrentItem(position, false);
        waitFor("page " + position + " plays", () -> player(position) != null && player(position).isPlaying());
    }

    @Test
    public void feedPlaysOnePageAtATimeAndPages() {
        Db.User me = server.userByPhone("13800000002");
        for (int i = 0; i < 8; i++) server.seedVideo(me.userId, "视频" + i); // 12 videos: pages of 10 and 2
        openFeed("13800000002");
        // Only the first page of 10 is loaded at start.
        assertEquals(10, adapter().getCount());
        TXVodPlayer first = player(0);
        assertEquals(1, playing());
        assertNotNull(player(1).getPlayUrl()); // the neighbour is prepared, paused
        assertFalse(player(1).isPlaying());

        swipeTo(1);
        // Leaving a page stops its player and rewinds it, so the seek position is back at 0.
        assertFalse(first.isPlaying());
        assertEquals(0f, first.getSeekPosition(), 0f);
        assertEquals(1, playing());

        View page = page(1);
        click(page); // a tap pauses and shows the play icon, another resumes
        assertFalse(player(1).isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_play).getVisibility());
        click(page);
        assertTrue(player(1).isPlaying());
        assertEquals(View.GONE, page.findViewById(R.id.img_play).getVisibility());

        swipeTo(9); // the last item loads the next page and stays put
        // 12 is the 10 of page 1 plus the 2 of page 2, and the pager still sits on item 9.
        waitFor("page 2 appended", () -> adapter().getCount() == 12);
        assertEquals(9, pager.getCurrentItem());

        feed.lastClickTime = 0; // back on the first item: pull to refresh is enabled
        swipeTo(0);
        // Kept to detect the refresh, which replaces the adapter rather than changing this one.
        TCVodPlayerFragment.MyPagerAdapter old = adapter();
        // Seeds a newer video so the reloaded first page starts with it.
        server.seedVideo(server.onlineAnchor().userId, "刚刚发布");
        // autoRefresh returns true only if the layout actually starts refreshing, which needs the
        // pager on item 0 as set just above.
        assertTrue(((SmartRefreshLayout) feed.getView().findViewById(R.id.refreshlayout)).autoRefresh());
        // All three conditions are needed: a new adapter, the 10-item first page, and a laid-out
        // page 0 to read the title from.
        waitFor("reloaded from page 1", () -> adapter() != old && adapter().getCount() == 10 && page(0) != null);
        assertEquals("刚刚发布", text(page(0), R.id.player_title));
        waitFor("new first page plays", () -> player(0) != null && player(0).isPlaying());
    }

    @Test
    public void likeFollowAndComment() {
        Db.User me = openFeed("13800000002");
        List<Db.Video> videos = server.videos();
        Db.Video video = videos.get(videos.size() - 1); // newest first: 琳琳's song, no likes or comments
        View page = page(0);
        assertEquals(video.title, text(page, R.id.player_title));

        // Like and follow state are read from the view's tag, which flips between the done and
        // not-done labels once the server answers.
        ImageView like = page.findViewById(R.id.img_islike);
        click(like);
        waitFor("liked", () -> "已点赞".equals(like.getTag()));
        // The like counter on the page goes from 0 to 1 here and back to 0 after the second tap.
        assertEquals("1", text(page, R.id.tv_consern));
        assertTrue(server.isLiked(me.userId, video.videoId));
        click(like);
        waitFor("unliked", () -> "点赞".equals(like.getTag()));
        assertEquals("0", text(page, R.id.tv_consern));

        ImageView follow = page.findViewById(R.id.img_concern);
        click(follow);
        waitFor("followed", () -> "已关注".equals(follow.getTag()));
        assertTrue(server.isFollowing(me.userId, video.userId));
        click(follow);
        waitFor("unfollowed", () -> "关注".equals(follow.getTag()));
        assertFalse(server.isFollowing(me.userId, video.userId));

        // no comments yet: the editor opens straight away; an empty comment is refused
        click(page.findViewById(R.id.ll_privatechat));
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor instanceof MyeditDialog);
        // The server's count is taken before any send, so the empty send can be shown to add
        // nothing and the real one to add exactly one.
        int comments = server.comments().size();
        click(editor.findViewById(R.id.btn_send));
        // The empty comment is refused locally with a toast and the editor stays open.
        assertEquals("请输入内容", lastToast());
        ((EditText) editor.findViewById(R.id.et_comment)).setText("好听");
        click(editor.findViewById(R.id.btn_send));
        waitFor("posted", () -> !editor.isShowing());
        assertEquals(comments + 1, server.comments().size());
        // After posting, the latest dialog is the comment list; both its header and the page's
        // counter move to one.
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof CommentDialog);
        waitFor("list shows it", () -> "1条评论".equals(text(list.getWindow().getDecorView(), R.id.tv_commentnumber)));
        waitFor("count on the page", () -> "1".equals(text(page, R.id.tv_commentnum)));
    }

    @Test
    public void publisherOpensOwnOrOtherHome() {
        Db.User me = openFeed("13800000002");
        List<Db.Video> videos = server.videos();
        // Videos come newest first, so the last two are the top two pages: page 0 is another
        // user's and page 1 is the signed-in user's own.
        Db.Video other = videos.get(videos.size() - 1), mine = videos.get(videos.size() - 2);
        assertEquals(me.userId, mine.userId);

        click(page(1).findViewById(R.id.player_tv_publisher_name));
        Intent home = nextStarted(main);
        assertEquals(MyhomeActivity.class.getName(), home.getComponent().getClassName());
        // Opening one's own home leaves the avatar in ACache under "head", ending with the user's
        // photo path.
        assertTrue(ACache.get(main).getAsString("head").endsWith(me.photo));

        click(page(0).findViewById(R.id.player_civ_avatar));
        Intent person = nextStarted(main);
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        // Another user's home receives that user's id as the userId extra.
        assertEquals(other.userId, person.getIntExtra("userId", 0));
    }

    @Test
    public void phoneCallMutesAndFollowShotReports() {
        openFeed("13800000002");
        TXVodPlayer current = player(0);
        TelephonyManager tm = (TelephonyManager) LksApplication.application.getSystemService(Context.TELEPHONY_SERVICE);
        // The call states go through the shadow TelephonyManager to the phone listener. Ringing
        // and off-hook mute the current player, and idle unmutes it.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        assertTrue(current.isMute());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertFalse(current.isMute());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertTrue(current.isMute());

        List<String> reports = LogReport.getInstance().getReports();
        // The follow-shot button appends exactly one report, "chorus", after the earlier ones.
        int before = reports.size();
        click(feed.getView().findViewById(R.id.imgBtn_follow_shot));
        assertEquals(before + 1, reports.size());
        assertEquals("chorus", reports.get(before));
    }
}
