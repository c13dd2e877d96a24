/*
 * Walks a signed-in user through publishing a video from the feed to the home screen's list. The
 * publish button opens a bottom dialog, and its second item starts the picker screen. The picker
 * asks the system for video content and forwards the returned file URI to the publisher screen.
 * The publisher refuses an empty title, then sends the file and a cover to the in-process server.
 * Each step reads the Intent the previous screen started, so the steps must run in this order.
 */
package com.solmezo.seexma.xiaoshipin.videopublish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalreno.lkslib.Utils.ACache;
import com.netease.nim.avchatkit.CallsTestBase;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.ShortVideoBean;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.seexma.xiaoshipin.userinfo.MyhomeActivity;
import com.solmezo.seexma.xiaoshipin.videochoose.TCVideoPickerActivity;
import com.solmezo.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V1: from the feed's publish sheet a video picked from the album is published and then listed in my videos. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest extends CallsTestBase {

    @Test
    public void pickedVideoIsPublishedAndListedInMyVideos() throws Exception {
        // The user is seeded on the server first, because signIn reads that server row and its
        // token.
        int uid = server.seedUser("13900000001", "发布者", 1, false);
        signIn(uid);
        // The bytes are kept so the uploaded play file can later be compared byte for byte with
        // what was picked.
        byte[] bytes = "a small picked video".getBytes("UTF-8");
        File picked = new File(app.getCacheDir(), "picked.mp4");
        Files.write(picked.toPath(), bytes);

        // the feed's publish sheet: "从相册中选择" opens the picker
        TCMainActivity main = launch(TCMainActivity.class);
        // The publish button sits in the fragment tagged "home", so that fragment's view must
        // already exist when the main screen has been set up.
        click(main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.img_publish));
        // This reads the dialog that the publish click just showed, so it depends on the click
        // above having opened it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_item2));
        // nextStarted removes the Intent from the queue, so each started screen can be read only
        // once.
        Intent toPicker = nextStarted(main);
        assertEquals(TCVideoPickerActivity.class.getName(), toPicker.getComponent().getClassName());

        // the system picker is asked for a video; its answer goes on to the publisher
        TCVideoPickerActivity picker = launch(TCVideoPickerActivity.class, toPicker);
        // The same shadow is used to read the picker's request and to deliver its answer, so the
        // request codes match.
        ShadowActivity shadowPicker = shadowOf(picker);
        // The picker starts the system chooser for a result, so it appears in the for-result queue
        // and not through nextStarted.
        Intent pick = shadowPicker.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        // receiveResult calls the picker's onActivityResult with the request's code and a data Uri
        // that points at the written file.
        shadowPicker.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(picker.isFinishing());
        Intent toPublish = nextStarted(picker);
        assertEquals(TCVideoPublisherActivity.class.getName(), toPublish.getComponent().getClassName());

        TCVideoPublisherActivity publisher = launch(TCVideoPublisherActivity.class, toPublish);
        // The title is checked before any upload, so the server has no video for this user
        // afterwards.
        click(publisher.findViewById(R.id.title_rbtn1)); // an empty title is refused before anything is sent
        assertEquals("请输入视频标题", lastToast());
        assertTrue(server.videosOf(uid).isEmpty());

        ((EditText) publisher.findViewById(R.id.et_videotitle)).setText("海边日落");
        click(publisher.findViewById(R.id.title_rbtn1));
        // The upload answers on io threads, so the looper is idled until the publisher finishes
        // itself.
        waitFor("published", publisher::isFinishing);
        assertEquals("发布成功", lastToast());
        assertEquals("true", ACache.get(app).getAsString("flash")); // the feed reloads when shown again
        List<Db.Video> mine = server.videosOf(uid);
        assertEquals(1, mine.size());
        assertEquals("海边日落", mine.get(0).title);
        // playUrl must resolve to a stored file whose bytes equal the picked ones, which shows the
        // video was uploaded unchanged.
        assertArrayEquals(bytes, server.file(mine.get(0).playUrl));
        // The test never supplies a cover, so it only checks that some non-empty cover file was
        // stored.
        assertTrue(server.file(mine.get(0).coverUrl).length > 0);

        // my home lists it among my videos
        MyhomeActivity home = launch(MyhomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The adapter may be set only after the network answer arrives, so both a null adapter and
        // empty data count as not ready.
        waitFor("my videos", () -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        // The cast holds only while the adapter's items are ShortVideoBean.ListBean.
        ShortVideoBean.ListBean first = (ShortVideoBean.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(mine.get(0).videoId, first.getVideoId());
        assertEquals("海边日落", first.getTitle());
    }
}
