/*
 * Tests the signed-in user's own home: the header, the posted-videos and liked-videos tabs, paging
 * and delete in the posted grid, a failed load-more, and the edit entry. Every test signs in as
 * the same seeded user before it starts. Tabs are found by scanning the activity's fragments by
 * class. rows() reads the grid's adapter data and returns null until an adapter is set, so waitFor
 * can poll on it.
 */
package com.solmezo.seexma.xiaoshipin.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.netease.nim.avchatkit.CallsTestBase;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.ShortVideoAdapter;
import com.solmezo.seexma.xiaoshipin.bean.ShortVideoBean;
import com.solmezo.user.activity.ActEditData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** H1: my home (route tc_myhome) as the seeded user 阿杰, who posted one video and liked one of 小美's. */
@RunWith(RobolectricTestRunner.class)
public class MyhomeActivityTest extends CallsTestBase {
    private int me;

    @Before
    public void signInAsAjie() {
        me = server.userByPhone("13800000002").userId;
        signIn(me);
    }

    private static <T extends Fragment> T find(MyhomeActivity a, Class<T> c) {
        // Returns the first fragment of that class; a missing one fails the test instead of
        // returning null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c.getSimpleName() + " not shown");
    }

    private static List<ShortVideoBean.ListBean> rows(RecyclerView rv) {
        // Reads the adapter's data list rather than the laid-out children, so the count includes
        // rows that are off screen.
        return rv.getAdapter() == null ? null : ((ShortVideoAdapter) rv.getAdapter()).getData();
    }

    @Test
    public void showsMyHeaderMyVideosAndLikedVideos() {
        MyhomeActivity a = launch(MyhomeActivity.class);
        waitFor("header", () -> "阿杰".contentEquals(((TextView) a.findViewById(R.id.tvName)).getText()));
        VideoDynamicFragment mine = find(a, VideoDynamicFragment.class);
        waitFor("my videos", () -> rows(mine.recyclerView) != null);
        // The seeded user posted one video and liked one, so each tab has a single row.
        assertEquals(1, rows(mine.recyclerView).size());
        assertEquals("第一次拍视频", rows(mine.recyclerView).get(0).getTitle());

        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        ThumbUpOthersFragment liked = find(a, ThumbUpOthersFragment.class);
        waitFor("liked videos", () -> rows(liked.recyclerView) != null);
        assertEquals(1, rows(liked.recyclerView).size());
        assertEquals("今天的晚霞真好看", rows(liked.recyclerView).get(0).getTitle());
    }

    @Test
    public void deleteAfterLoadMoreShowsPageOneWithoutTheVideo() {
        // Eleven new videos plus the one already posted make 12: page 1 holds 10 and page 2 the
        // other 2.
        for (int i = 0; i < 11; i++) server.seedVideo(me, "v" + i);
        MyhomeActivity a = launch(MyhomeActivity.class);
        VideoDynamicFragment mine = find(a, VideoDynamicFragment.class);
        waitFor("page 1", () -> rows(mine.recyclerView) != null && rows(mine.recyclerView).size() == 10);
        mine.refreshLayout.autoLoadMore();
        waitFor("page 2", () -> rows(mine.recyclerView).size() == 12);
        // The first row, which belongs to page 1, is deleted after page 2 has loaded.
        int deleted = rows(mine.recyclerView).get(0).getVideoId();

        mine.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // tvRight confirms the delete in the dialog.
        confirm.findViewById(R.id.tvRight).performClick();

        // Waiting for any count other than 12 catches the reload that follows the delete.
        waitFor("reload", () -> rows(mine.recyclerView).size() != 12);
        // The reload starts over at page 1, giving 10 rows without the deleted video. The server
        // still holds the other 11.
        assertEquals(10, rows(mine.recyclerView).size());
        for (ShortVideoBean.ListBean v : rows(mine.recyclerView)) assertFalse(v.getVideoId() == deleted);
        assertEquals(11, server.videosOf(me).size());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        for (int i = 0; i < 11; i++) server.seedVideo(me, "v" + i);
        MyhomeActivity a = launch(MyhomeActivity.class);
        VideoDynamicFragment mine = find(a, VideoDynamicFragment.class);
        waitFor("page 1", () -> rows(mine.recyclerView) != null && rows(mine.recyclerView).size() == 10);
        // With the server stopped, the load-more request fails.
        server.stop();
        mine.refreshLayout.autoLoadMore();
        waitFor("load-more failed", () -> "网络异常，请稍后重试".equals(lastToast()));
        // page stays at 1, so the next load-more asks for the same next page again.
        assertEquals(1, mine.page);
        // autoLoadMore returns true only when the layout is idle, so true shows the failed load
        // ended its indicator.
        assertTrue("the indicator finished", mine.refreshLayout.autoLoadMore());
    }

    @Test
    public void gridMadeAgainStillDeletes() {
        MyhomeActivity a = launch(MyhomeActivity.class);
        VideoDynamicFragment mine = find(a, VideoDynamicFragment.class);
        waitFor("my videos", () -> rows(mine.recyclerView) != null);
        int video = rows(mine.recyclerView).get(0).getVideoId();
        // the grid's view is destroyed and made again, as on a back stack
        mine.getFragmentManager().beginTransaction().detach(mine).commitNow();
        mine.getFragmentManager().beginTransaction().attach(mine).commitNow();
        // The delete is sent as an EventBus event rather than a click, to show that the rebuilt
        // fragment still acts on it.
        EventBus.getDefault().post(new BaseEventBus("deleteVideo", video));
        waitFor("deleted", () -> server.videosOf(me).isEmpty());
    }

    @Test
    public void editEntryOpensEditProfile() {
        MyhomeActivity a = launch(MyhomeActivity.class);
        a.findViewById(R.id.tv_edit).performClick();
        Intent next = nextStarted(a);
        assertEquals(ActEditData.class.getName(), next.getComponent().getClassName());
    }
}
