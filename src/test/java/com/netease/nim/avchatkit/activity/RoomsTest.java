/*
 * Walks a host from the planet tab through the room-creation dialog into their own room, then on
 * to picking an anchor to call. The dialog refuses an empty title and the eight-person limit.
 * Given a title, a brief and label 3, it saves the room on the server and starts the room screen,
 * which shows the title, the label's name and the room id. The anchor picker is checked twice:
 * with no gold the call is refused and nothing is started, and after 100 gold is added the call
 * intent targets the anchor and the cached extra data names both users.
 */
package com.netease.nim.avchatkit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;

import com.dalreno.lkslib.Utils.ACache;
import com.netease.nim.avchatkit.CallsTestBase;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.ui.AnchorAdapter;
import com.netease.nim.avchatkit.ui.CreatroomDialog;
import com.solmezo.seexma.xiaoshipin.mainui.TCMainActivity;
import com.solmezo.server.Db;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** D2 rooms: create a room (title required), my room, pick one online anchor and call behind the gold check. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest extends CallsTestBase {

    @Test
    public void createRoomThenCallOnePickedAnchor() throws Exception {
        int me = server.seedUser("13900000021", "房主", 2, true);
        signIn(me);
        Db.User anchor = server.onlineAnchor();
        TCMainActivity main = openMain();
        ACache.get(main).put("userInfoBean", null); // as when the start's user info request failed
        click(main.findViewById(com.solmezo.seexma.R.id.tv_tab_planet));
        click(main.findViewById(com.solmezo.seexma.R.id.ll_creatroom));
        Dialog create = ShadowDialog.getLatestDialog();
        assertTrue(create instanceof CreatroomDialog);

        // Tapping next with an empty title only toasts, and the dialog stays open for the steps
        // that follow.
        click(create.findViewById(R.id.btn_roomnext));
        assertEquals("标题不能为空", lastToast());
        click(create.findViewById(R.id.img_limit));
        // The limit control opens a bottom dialog whose second item is the eight-person room, and
        // choosing it is refused with a toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_dialog_item2));
        assertEquals("8人房暂不开放哦～", lastToast());
        ((EditText) create.findViewById(R.id.et_roomname)).setText("周末唱歌");
        ((EditText) create.findViewById(R.id.et_roombrief)).setText("一起来");
        // label3 is the label the server stores as 3 and the room screen names 唱歌, as the asserts
        // below check.
        click(create.findViewById(R.id.label3));
        click(create.findViewById(R.id.btn_roomnext));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the started intent out while waitFor polls.
        waitFor("my room opened", () -> (next[0] = nextStarted(main)) != null);
        assertFalse(create.isShowing());
        // Once the room is saved, the dialog is closed and the server holds the room with label 3.
        assertEquals(3, server.room(me).label);

        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, next[0]).setup().get();
        waitFor("my room", () -> "周末唱歌".equals(room.titleTv.getText().toString()));
        assertEquals("唱歌", room.titleLabel.getText().toString());
        assertEquals(server.room(me).id + "", room.tvRoomid.getText().toString());
        click(room.imgRoomadd);

        SelectanchorActivity select = Robolectric.buildActivity(SelectanchorActivity.class, nextStarted(room)).setup().get();
        // The picker fills from the server's online anchors, so the row is waited for before use.
        waitFor("online anchors", () -> rowWith(select.selectreclerview, anchor.nickname) != null);
        // a recycled row left checked by another anchor, bound to this one, posts nothing and
        // so does not hold back the tap that follows
        View row = rowWith(select.selectreclerview, anchor.nickname);
        CheckBox box = row.findViewById(R.id.anchor_check);
        // Detaching the listener lets the box be checked without making a selection, and rebinding
        // then binds the row to this anchor while the box is still checked.
        box.setOnCheckedChangeListener(null);
        box.setChecked(true);
        ((AnchorAdapter) select.selectreclerview.getAdapter()).onBindViewHolder(
                (BaseViewHolder) select.selectreclerview.getChildViewHolder(row), select.selectreclerview.getChildAdapterPosition(row));
        click(box);
        // The tap must count this anchor as the single pick, which the count of 1 in the title
        // shows.
        assertEquals("完成(1)", select.titleRightTv.getText().toString());
        click(select.titleRightTv);
        // The gold check answers from the server balance; with no gold it only toasts and starts
        // nothing.
        waitFor("too little gold", () -> "金币不足，暂时无法发起视频聊天".equals(lastToast()));
        assertNull(nextStarted(select));

        server.addGold(me, 100);
        click(select.titleRightTv);
        Intent[] call = new Intent[1];
        waitFor("outgoing call", () -> (call[0] = nextStarted(select)) != null);
        assertEquals(AVChatActivity.class.getName(), call[0].getComponent().getClassName());
        assertEquals(anchor.accId, call[0].getStringExtra(AVChatActivity.KEY_ACCOUNT));
        // The extra data cached for the call is JSON carrying both user ids.
        JSONObject extra = new JSONObject(ACache.get(select).getAsString("extra_data"));
        assertEquals(me, extra.getInt("startUserId"));
        assertEquals(anchor.userId, extra.getInt("receiveUserId"));
    }
}
