/*
 * Covers the message tab's two lists, each a child fragment of the message fragment, looked up by
 * tag. Comments on the signed-in user's videos must be readable on the list's dark background, and
 * tapping one opens the list player with all of that user's videos and the index of the commented
 * one. Stopping the server checks that a failed refresh and a failed load-more end their
 * indicators and show a network error toast. A followed user's row opens their home page with
 * their user id.
 */
package com.solmezo.seexma.xiaoshipin.immsg;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.netease.nim.avchatkit.CallsTestBase;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.seexma.xiaoshipin.play.PersonHomeActivity;
import com.solmezo.seexma.xiaoshipin.play.TCVideoplayerActivity;
import com.solmezo.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** D3 messages: comments on my videos (readable rows) open the list player there; people I follow open their home. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends CallsTestBase {

    /**
     * Builds the main screen and switches to the message tab, whose fragments the tests then find
     * by tag.
     */
    private TCMainActivity openMessages() {
        TCMainActivity main = Robolectric.buildActivity(TCMainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab_message));
        return main;
    }

    @Test
    public void commentOpensListPlayerAtCommentedVideo() {
        Db.User me = server.onlineAnchor(); // seeded: 阿杰 commented her first video
        Db.Comment comment = server.comments().get(0);
        signIn(me.userId);
        TCMainActivity main = openMessages();
        CommentFragment comments = (CommentFragment) main.getSupportFragmentManager().findFragmentByTag("message")
                .getChildFragmentManager().findFragmentByTag("comment");
        waitFor("comments", () -> rowWith(comments.recyclerView, comment.content) != null);
        // The list's background is a plain colour drawable, and its colour is what the text is
        // measured against.
        int background = ((ColorDrawable) comments.getView().getBackground()).getColor();
        for (int text : new int[]{R.id.tv_neckname, R.id.tv_comment}) {
            int color = ((TextView) rowWith(comments.recyclerView, comment.content).findViewById(text)).getCurrentTextColor();
            // Both the name text and the comment text must reach a contrast ratio of at least 4.5
            // against that background.
            assertTrue("readable on the dark list", ColorUtils.calculateContrast(color, background) >= 4.5);
        }

        click(rowWith(comments.recyclerView, comment.content).findViewById(R.id.ll_item));
        Intent[] player = new Intent[1];
        waitFor("list player", () -> (player[0] = nextStarted(main)) != null);
        assertEquals(TCVideoplayerActivity.class.getName(), player[0].getComponent().getClassName());
        // The player gets the whole list of the user's videos, not only the commented one.
        List<?> videos = (List<?>) player[0].getSerializableExtra("videodata");
        assertEquals(server.videosOf(me.userId).size(), videos.size());
        // my videos come newest first; the commented one is the older of two
        assertEquals(1, player[0].getIntExtra("postion", -1));
    }

    /** A refresh or load-more that fails ends its indicator. */
    @Test
    public void failedLoadsEndTheirIndicators() {
        signIn(server.userByPhone("13800000002").userId);
        TCMainActivity main = openMessages();
        Fragment messages = main.getSupportFragmentManager().findFragmentByTag("message");
        CommentFragment comments = (CommentFragment) messages.getChildFragmentManager().findFragmentByTag("comment");
        // Both lists must have their adapters before the server stops, so the failures hit the
        // refresh and the load-more, not the first load.
        waitFor("comments", () -> comments.recyclerView.getAdapter() != null);
        click(main.findViewById(R.id.tv_msg_follow));
        FollowFragment follows = (FollowFragment) messages.getChildFragmentManager().findFragmentByTag("follow");
        waitFor("follows", () -> follows.recyclerView.getAdapter() != null);

        server.stop();
        comments.refreshLayout.autoRefresh();
        // Calling autoRefresh again succeeds only once the failed refresh has ended its indicator,
        // so the call itself serves as the wait condition; load-more below works the same way.
        waitFor("comment refresh ended", () -> comments.refreshLayout.autoRefresh());
        follows.refreshLayout.autoLoadMore();
        waitFor("follow load-more ended", () -> follows.refreshLayout.autoLoadMore());
        // The failed loads show the network error toast.
        assertEquals("网络异常，请稍后重试", lastToast());
    }

    @Test
    public void followOpensPersonHome() {
        Db.User me = server.userByPhone("13800000002"); // seeded: follows the online anchor
        Db.User followed = server.onlineAnchor();
        signIn(me.userId);
        TCMainActivity main = openMessages();
        click(main.findViewById(R.id.tv_msg_follow));
        FollowFragment follows = (FollowFragment) main.getSupportFragmentManager().findFragmentByTag("message")
                .getChildFragmentManager().findFragmentByTag("follow");
        waitFor("follows", () -> rowWith(follows.recyclerView, followed.nickname) != null);

        View row = rowWith(follows.recyclerView, followed.nickname);
        click(row.findViewById(R.id.ll_item));
        // The tap starts the home screen at once, so no wait is needed.
        Intent home = nextStarted(main);
        assertEquals(PersonHomeActivity.class.getName(), home.getComponent().getClassName());
        // The followed user's id travels as the userId extra, and 0 is what a missing extra would
        // read as.
        assertEquals(followed.userId, home.getIntExtra("userId", 0));
    }
}
