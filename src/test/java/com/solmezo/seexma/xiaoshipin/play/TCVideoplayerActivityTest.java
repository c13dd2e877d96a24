/*
 * Checks the list player activity that plays one user's videos in a vertical pager. It covers how
 * a video grid on a person's home builds the intent, which page plays first, and that separate or
 * recreated players keep their own lists. Intents are either captured from the home screen or
 * built by hand from a JSON array read into ShortVideoBean.ListBean items. The adapter field is
 * filled inside a waitFor and then read by player(int), which returns null until that has
 * happened.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.lkslib.Utils.GsonUtils;
import com.netease.nim.avchatkit.CallsTestBase;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.adapter.ShortVideoAdapter;
import com.solmezo.seexma.xiaoshipin.bean.ShortVideoBean;
import com.solmezo.server.Db;
import com.tencent.rtmp.TXVodPlayer;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P4: a video grid opens the list player at the tapped video; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class TCVideoplayerActivityTest extends CallsTestBase {
    /**
     * Set only as a side effect of the waitFor condition in gridOpensListPlayerAtChosenVideo. It
     * stays null elsewhere, which makes player(int) return null.
     */
    private PersonPlayerFragment.MyPagerAdapter adapter;

    private TXVodPlayer player(int position) {
        // Both null checks let waitFor poll before the adapter or the position's player exists.
        // Either case yields null instead of throwing.
        PlayerInfo info = adapter == null ? null : adapter.findPlayerInfo(position);
        return info == null ? null : info.vodPlayer;
    }

    /** The list player's intent for these videos of this user, at the first one. */
    private Intent player(int userId, String... urls) {
        // Builds the JSON by hand. For urls "a","b" and user 7 it gives
        // [{"videoId":1,"userId":7,"playUrl":"a","sex":"1"},{"videoId":2,"userId":7,"playUrl":"b","sex":"1"}],
        // so video ids count from 1 in url order.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < urls.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"videoId\":").append(i + 1).append(",\"userId\":").append(userId)
                    .append(",\"playUrl\":\"").append(urls[i]).append("\",\"sex\":\"1\"}");
        }
        // The key "postion" is the same one the home screen puts in its intent, as asserted in the
        // grid test. A value of 0 starts at the first video.
        return new Intent(app, TCVideoplayerActivity.class).putExtra("postion", 0)
                .putExtra("videodata", GsonUtils.jsonToArrayList(json.append("]").toString(), ShortVideoBean.ListBean.class));
    }

    /** A second list player, and a recreated one, leave the first player's videos as they were. */
    @Test
    public void eachPlayerKeepsItsOwnVideos() {
        int her = server.userByPhone("13800000001").userId;
        signIn(server.userByPhone("13800000002").userId);
        // The first player is kept as a controller so it can be recreated after a second player,
        // for a different list, has been launched.
        ActivityController<TCVideoplayerActivity> first = Robolectric.buildActivity(TCVideoplayerActivity.class, player(her, "a", "b")).setup();
        launch(TCVideoplayerActivity.class, player(her, "c"));
        first.recreate();
        int players = 0;
        // Counts list-player fragments after the recreate. Exactly one means the restored fragment
        // was not joined by a second one.
        for (Fragment f : first.get().getSupportFragmentManager().getFragments()) if (f instanceof PersonPlayerFragment) players++;
        assertEquals(1, players);
        VerticalViewPager pager = first.get().findFragment(PersonPlayerFragment.class).getView().findViewById(R.id.vertical_view_pager);
        pager.setCurrentItem(1); // the last video: the list is read again
        // Two pages means the first player still holds its own two videos, not the single video of
        // the second launch.
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** The shown video grid (ShortVideoAdapter) with this many rows under root, or null. */
    private static RecyclerView grid(View root, int rows) {
        // Searches the view tree depth first. It matches on laid-out children, not the adapter's
        // count, so it returns null until the grid has actually drawn that many rows.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof ShortVideoAdapter
                && ((RecyclerView) root).getChildCount() == rows) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = grid(((ViewGroup) root).getChildAt(i), rows);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void gridOpensListPlayerAtChosenVideo() {
        signIn(server.userByPhone("13800000002").userId);
        Db.User her = server.userByPhone("13800000001"); // two videos, listed newest first
        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class,
                new Intent().putExtra("userId", her.userId)).setup().get();
        // The videos load asynchronously, so grid() is polled here and called again below to fetch
        // the same view once it exists.
        waitFor("her videos", () -> grid(home.getWindow().getDecorView(), 2) != null);
        // Tapping the second cell (index 1) should open the player at position 1 with the whole
        // two-video list.
        click(grid(home.getWindow().getDecorView(), 2).getChildAt(1).findViewById(R.id.iv_cover));
        Intent intent = nextStarted(home);
        assertEquals(TCVideoplayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("postion", -1));
        List<ShortVideoBean.ListBean> videos = (List<ShortVideoBean.ListBean>) intent.getSerializableExtra("videodata");
        assertEquals(2, videos.size());

        TCVideoplayerActivity activity = Robolectric.buildActivity(TCVideoplayerActivity.class, intent).setup().get();
        PersonPlayerFragment fragment = activity.findFragment(PersonPlayerFragment.class);
        VerticalViewPager pager = fragment.getView().findViewById(R.id.vertical_view_pager);
        // The condition also stores the pager's adapter into the field, so player(int) works for
        // the rest of the test.
        waitFor("the chosen video plays", () -> (adapter = (PersonPlayerFragment.MyPagerAdapter) pager.getAdapter()) != null
                && player(1) != null && player(1).isPlaying());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(videos.get(1).getPlayUrl(), player(1).getPlayUrl());
        // Only the chosen page plays; the other page's player exists but stays paused.
        assertFalse(player(0).isPlaying());

        // the newer video has no comments: the editor opens with the keyboard up
        View page0 = null;
        // Pages carry their position as view id, so id 0 picks the page of the first, newer video.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getId() == 0) page0 = pager.getChildAt(i);
        click(page0.findViewById(R.id.ll_privatechat));
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor instanceof MyeditDialog && editor.isShowing());
        // Lets delayed main-thread work run for 300 ms before the keyboard is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        editor.dismiss();

        // The fragment's own back button finishes the whole activity.
        click(fragment.getView().findViewById(R.id.img_back));
        assertTrue(activity.isFinishing());
    }
}
