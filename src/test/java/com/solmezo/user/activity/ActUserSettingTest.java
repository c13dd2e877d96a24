/*
 * Tests the first-login profile setup across two screens. The name screen enables Next only once
 * it has a name and an avatar. The avatar comes either from an album result, as a path list under
 * "select_result", or from a camera shot file. The sex screen needs a birthday before its button
 * enables; confirming saves nickname, sex, uploaded photo and birthday to the server and the
 * stored User, then opens main. A second test checks that the camera's file still reaches a
 * recreated screen.
 */
package com.solmezo.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.solmezo.server.Db;
import com.solmezo.user.UserTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U2 first-login profile: name + album avatar, then sex + birthday, saved by initUserInfo. */
@RunWith(RobolectricTestRunner.class)
public class ActUserSettingTest extends UserTestBase {

    @Test
    public void newUserSetsUpTheProfile() throws Exception {
        int id = server.seedUser("13500000008", "x", 0, false);
        // The seeded photo is kept to prove that a new upload replaced it.
        String seededPhoto = server.user(id).photo;
        signIn(id);
        // Granting these up front lets the avatar choices proceed without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        ActUserSetting setting = launch(ActUserSetting.class);
        setting.etName.setText("小雨");
        // A name alone does not enable Next; an avatar is also required.
        assertFalse("no avatar yet", setting.btnNext.isEnabled());
        click(setting.ivHeader);
        clickInDialog("相册选择");
        // The album picker's Intent is taken so its request code can be matched in receiveResult.
        Intent picker = nextStarted(setting);
        File photo = new File(app.getCacheDir(), "me.png");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // A real 16x16 PNG is written so the avatar has valid image data to decode and upload.
        try (FileOutputStream out = new FileOutputStream(photo)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The result carries the chosen paths as a string list under "select_result".
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertTrue(setting.btnNext.isEnabled());
        click(setting.btnNext);

        Intent next = nextStarted(setting);
        assertEquals(ActSelectSex.class.getName(), next.getComponent().getClassName());
        ActSelectSex sex = launch(ActSelectSex.class, next);
        assertFalse("no birthday yet", sex.btnGomain.isEnabled());
        // Choosing woman is what makes the server's sex equal 2 below.
        click(sex.ivUserSexWoman);
        click(sex.etBirth);
        // The date dialog is confirmed with its preset date, which is enough to enable the button.
        clickInDialog("确定");
        assertTrue(sex.btnGomain.isEnabled());
        click(sex.btnGomain);
        clickInDialog("确认");
        waitFor("profile saved", sex::isFinishing);
        assertEquals("tc_MainActivity", nextStarted(sex).getStringExtra("ROUTE_KEY"));
        Db.User saved = server.user(id);
        assertEquals("小雨", saved.nickname);
        assertEquals(2, saved.sex);
        // The photo URL must differ from the seeded one, and the new file must be non-empty.
        assertFalse(seededPhoto.equals(saved.photo));
        assertTrue(server.file(saved.photo).length > 0);
        assertFalse(saved.birthday.isEmpty());

        ActEditData edit = launch(ActEditData.class);
        assertEquals("the stored user follows the setup", "女", edit.tvSex.getText().toString());
        assertEquals("小雨", edit.metNickname.getText().toString());
        assertEquals(saved.birthday, edit.tvBirth.getText().toString());
    }

    /** The camera's photo still becomes the avatar when the screen was made again meanwhile. */
    @Test
    public void cameraPhotoReachesARecreatedScreen() throws Exception {
        signIn(server.seedUser("13500000009", "x", 0, false));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<ActUserSetting> screen = Robolectric.buildActivity(ActUserSetting.class).setup();
        click(screen.get().ivHeader);
        clickInDialog("拍照");
        // The camera choice creates exactly one file in the app's external pictures folder; the
        // test writes that shot itself.
        File[] shots = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, shots.length);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(shots[0])) { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out); }

        // recreate destroys and rebuilds the screen, so the shot's path has to come through the
        // saved state.
        screen.recreate();
        ActUserSetting again = screen.get();
        again.etName.setText("小雨");
        // Request code 1 with null data, as a camera that wrote to its output file returns, so the
        // screen must find the file by itself.
        shadowOf(again).callOnActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(again.btnNext.isEnabled());
        // This screen was built directly rather than through launch, so it is torn down here.
        screen.pause().stop().destroy();
    }
}
