package com.solmezo.seexma.xiaoshipin.videopublish;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.PJTUtils;
import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.bean.ShortVideoBean;
import com.solmezo.seexma.xiaoshipin.userinfo.MyhomeActivity;
import com.solmezo.seexma.xiaoshipin.videochoose.TCVideoPickerActivity;
import com.solmezo.server.BackendServer;
import com.solmezo.server.Db;
import com.solmezo.user.bean.User;
import com.solmezo.user.dao.UserInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V1: a video picked from the album is published with a title and then listed in my videos. */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = new BackendServer(18080);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickedVideoIsPublishedAndListedInMyVideos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int uid = server.seedUser("13900000001", "发布者", 1, false);
        PJTUtils.putToken(app, server.tokenFor(uid));
        User me = new User();
        me.setUserId(uid);
        me.setNickname("发布者");
        UserInfoDao.getInstance().reSet(me);
        byte[] bytes = "a small picked video".getBytes("UTF-8");
        File picked = new File(app.getCacheDir(), "picked.mp4");
        Files.write(picked.toPath(), bytes);

        // album: the system picker is asked for a video, its answer goes on to the publisher
        TCVideoPickerActivity picker = Robolectric.buildActivity(TCVideoPickerActivity.class).setup().get();
        ShadowActivity shadowPicker = shadowOf(picker);
        Intent pick = shadowPicker.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        shadowPicker.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(picker.isFinishing());
        Intent toPublish = shadowPicker.getNextStartedActivity();
        assertEquals(TCVideoPublisherActivity.class.getName(), toPublish.getComponent().getClassName());

        TCVideoPublisherActivity publisher = Robolectric.buildActivity(TCVideoPublisherActivity.class, toPublish).setup().get();
        // an empty title is refused before anything is sent
        publisher.findViewById(R.id.title_rbtn1).performClick();
        assertEquals("请输入视频标题", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertTrue(server.videosOf(uid).isEmpty());

        ((EditText) publisher.findViewById(R.id.et_videotitle)).setText("海边日落");
        publisher.findViewById(R.id.title_rbtn1).performClick();
        waitFor(publisher::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", ACache.get(app).getAsString("flash"));
        List<Db.Video> mine = server.videosOf(uid);
        assertEquals(1, mine.size());
        assertEquals("海边日落", mine.get(0).title);
        assertArrayEquals(bytes, server.file(mine.get(0).playUrl));
        assertTrue(server.file(mine.get(0).coverUrl).length > 0);

        // my home lists it among my videos
        MyhomeActivity home = Robolectric.buildActivity(MyhomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        ShortVideoBean.ListBean first = (ShortVideoBean.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(mine.get(0).videoId, first.getVideoId());
        assertEquals("海边日落", first.getTitle());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
