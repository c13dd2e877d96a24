/*
 * Checks the profile editor against the server. It opens on the signed-in user's stored values and
 * refuses an unchanged save or a blank nickname without closing. It then saves new values to the
 * server and the local User, so a second editor shows them.
 */
package com.solmezo.user.activity;

import com.solmezo.user.UserTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** U3 edit profile: shows the stored user, refuses an empty nickname, no-change check, saves and stores. */
@RunWith(RobolectricTestRunner.class)
public class ActEditDataTest extends UserTestBase {

    @Test
    public void editsTheProfile() {
        int id = server.seedUser("13700000005", "旧名字", 1, false);
        signIn(id);
        ActEditData act = launch(ActEditData.class);
        // A seeded sex of 1 is shown as the male label.
        assertEquals("男", act.tvSex.getText().toString());
        assertEquals("旧名字", act.metNickname.getText().toString());
        assertEquals(server.user(id).birthday, act.tvBirth.getText().toString());

        // Nothing has been edited yet, so this save is refused as "no change".
        click(act.titleRbtn1);
        assertEquals("个人资料无变化", lastToast());
        // A nickname of only spaces is refused like an empty one, so the check trims before
        // testing length.
        act.metNickname.setText("   ");
        click(act.titleRbtn1);
        assertEquals("请输入昵称", lastToast());
        assertFalse(act.isFinishing());

        act.metNickname.setText("新名字");
        act.etIdiograph.setText("新的签名");
        // The counter shows typed length over 140; the four-character signature gives "4/140".
        assertEquals("4/140", act.tvIdiographLimit.getText().toString());
        click(act.titleRbtn1);
        // The save goes over the network, so the looper is idled until the editor closes itself.
        waitFor("saved and closed", act::isFinishing);
        assertEquals("修改资料成功", lastToast());
        assertEquals("新名字", server.user(id).nickname);
        assertEquals("新的签名", server.user(id).autograph);

        // The stored user follows the save, so the editor reopens on the new values.
        ActEditData again = launch(ActEditData.class);
        assertEquals("新名字", again.metNickname.getText().toString());
        assertEquals("新的签名", again.etIdiograph.getText().toString());
    }
}
