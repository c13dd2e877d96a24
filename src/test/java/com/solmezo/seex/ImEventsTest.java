/*
 * Checks two hooks the application installs on the IM client at start. Custom notifications
 * delivered through the message observer service become bus events, collected here by a subscriber
 * that is registered only around the deliveries; only the contents like and comment come through,
 * prefixed with IM. Call messages in the recent-contact list get a digest built from the call
 * type, state and duration, and a missed call is worded as missed only when the peer sent it
 * rather than the signed-in account.
 */
package com.solmezo.seex;

import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** F10: the IM events MyApplication joins at start (custom notifications, the recent-contact digest). */
@RunWith(RobolectricTestRunner.class)
public class ImEventsTest {

    /**
     * Records each bus event's message in arrival order; EventBus needs the Subscribe method to be
     * public to find it.
     */
    public static class Events {
        final List<String> msgs = new ArrayList<>();

        @Subscribe
        public void on(BaseEventBus event) {
            msgs.add(event.getMsg());
        }
    }

    @Test
    public void customNotificationsBecomeBusEvents() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            for (String content : new String[]{"like", "comment", "other"}) {
                CustomNotification n = new CustomNotification();
                n.setContent(content);
                NIMClient.getService(MsgServiceObserve.class).deliver(n);
            }
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for later tests,
            // even if a delivery throws.
            EventBus.getDefault().unregister(events);
        }
        // The content other yields no event at all.
        assertEquals(List.of("IMlike", "IMcomment"), events.msgs);
    }

    @Test
    public void callMessagesGetTheirDigest() {
        // Signing in as me makes me the account the digest compares each sender against.
        NimUIKit.loginSuccess("me");
        assertEquals("[未接视频电话]", digest("peer", AVChatType.VIDEO, AVChatRecordState.Missed, 0));
        // A successful call adds its duration: 65 seconds formats as 01:05.
        assertEquals("[音频电话]: 01:05", digest("peer", AVChatType.AUDIO, AVChatRecordState.Success, 65));
        // A missed call sent by the signed-in account is not worded as missed.
        assertEquals("[视频电话]", digest("me", AVChatType.VIDEO, AVChatRecordState.Missed, 0));
    }

    /**
     * Wraps a call attachment in an anonymous recent contact that gives only the sender, the
     * avchat type, empty content and the attachment, which is all the default digest reads here.
     */
    private static String digest(String from, AVChatType type, AVChatRecordState state, int seconds) {
        AVChatAttachment attachment = new AVChatAttachment(type, state, seconds);
        return NimUIKit.getRecentCustomization().getDefaultDigest(new RecentContact() {
            public String getFromAccount() { return from; }
            public MsgTypeEnum getMsgType() { return MsgTypeEnum.avchat; }
            public String getContent() { return ""; }
            public MsgAttachment getAttachment() { return attachment; }
        });
    }
}
