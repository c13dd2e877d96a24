/*
 * Runs the outgoing-call screen. onCreate fills in the name and state text, looks up the peer's
 * avatar, and opens a call record through createIm, keeping its id for hangUp. The gift button
 * loads the gift list into a GfitDialog. onEventMainThread receives events on the default EventBus
 * while the screen is registered, which lasts from onCreate to onDestroy. Both the back key and
 * the hang-up button leave through hangUp.
 */
package com.netease.nim.avchatkit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalreno.lkslib.Utils.ACache;
import com.dalreno.lkslib.Utils.GlideLoadUtils;
import com.dalreno.lkslib.Utils.GsonUtils;
import com.dalreno.lkslib.Utils.ToastUtils;
import com.dalreno.lkslib.base.LksActivity;
import com.dalreno.lkslib.eventbus.BaseEventBus;
import com.dalreno.lkslib.net.ExceptionHandle;
import com.dalreno.lkslib.net.LkSSubscriber;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.model.GiftInfo;
import com.netease.nim.avchatkit.model.UserInfoBean;
import com.netease.nim.avchatkit.net.NetHelper;
import com.netease.nim.avchatkit.ui.GfitDialog;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Outgoing call screen (route AV_avChatActivity, opened by AVChatKit.outgoingCall): the peer's name
 * and avatar, hang-up and the gift panel. Call media are not available here: the screen only
 * shows that it is calling. The callers cache the callee's id under "receiveUserId" before they
 * start it; the call is recorded with createIm when the screen opens and closed with updateIm on
 * hang-up.
 */
public class AVChatActivity extends LksActivity {
    /**
     * Intent extra keys; AVChatKit.outgoingCall fills all three.
     */
    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";

    private ImageView imgHead;
    /**
     * The callee's user id from the cache, or 0 when nothing was cached. It is used for the avatar
     * lookup and as the gift receiver.
     */
    private int peerId;
    /**
     * Id of the call record returned by createIm. It stays null until that call succeeds, and
     * hangUp skips updateIm while it is null.
     */
    private String imId;
    /**
     * The latest gift panel, kept so a successful gift can refresh it. Null until the gift
     * button's list request succeeds.
     */
    private GfitDialog gfitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avchat_activity);
        // Registered for the whole life of the screen; onDestroy unregisters, so no event reaches
        // a finished screen.
        EventBus.getDefault().register(this);
        String account = getIntent().getStringExtra(KEY_ACCOUNT);
        String name = getIntent().getStringExtra(KEY_DISPLAY_NAME);
        // The provider is asked only when the intent carried no name, an account is present and a
        // provider was set. Otherwise the passed name is shown, even if it is empty.
        if (TextUtils.isEmpty(name) && account != null && AVChatKit.getUserInfoProvider() != null) {
            name = AVChatKit.getUserInfoProvider().getUserDisplayName(account);
        }
        ((TextView) findViewById(R.id.avchat_name)).setText(name);
        ((TextView) findViewById(R.id.avchat_state)).setText(getIntent().getIntExtra(KEY_CALL_TYPE, 0) == AVChatType.AUDIO.getValue() ? "正在等待对方接听语音通话…" : "正在等待对方接听视频通话…");
        imgHead = findViewById(R.id.avchat_head);
        // The activity itself is the click listener, and clicks arrive in onNoDoubleClick.
        findViewById(R.id.avchat_hangup).setOnClickListener(this);
        findViewById(R.id.avchat_gift).setOnClickListener(this);
        String receiveUserId = ACache.get(this).getAsString("receiveUserId");
        // An empty or missing cache entry becomes 0; for example, a cached "1024" gives peerId
        // 1024.
        peerId = TextUtils.isEmpty(receiveUserId) ? 0 : Integer.parseInt(receiveUserId);
        loadPeer();
        // IM type 1, as in the /im/check that let this call start
        NetHelper.getInstance().createIm(1, new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                // The record id is read as an int from the response's "id" field and stored as a
                // string for updateIm. Failure and error leave imId null.
                imId = String.valueOf(GsonUtils.getIntValue(result, "id"));
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

    private void loadPeer() {
        // Uses the short-video module's NetHelper for the lookup. Failures leave imgHead
        // unchanged.
        com.solmezo.seexma.xiaoshipin.net.NetHelper.getInstance().getUserInfoByid(peerId, new LkSSubscriber() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean peer = GsonUtils.getObject(result, UserInfoBean.class);
                GlideLoadUtils.getInstance().glideLoadCircle(AVChatActivity.this, peer.getUUser().getPhoto(), imgHead, R.mipmap.electric);
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

    @Override
    public void onNoDoubleClick(View v) {
        if (v.getId() == R.id.avchat_hangup) {
            hangUp();
        } else if (v.getId() == R.id.avchat_gift) {
            // The gift list is fetched on every tap, and each success builds a new GfitDialog that
            // replaces the kept reference.
            NetHelper.getInstance().listForApp(new LkSSubscriber() {
                @Override
                public void onSuccess(String result) {
                    gfitDialog = new GfitDialog(AVChatActivity.this, GsonUtils.jsonToArrayList(result, GiftInfo.class));
                    gfitDialog.show();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showShort(AVChatActivity.this, msg);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                }
            });
        }
    }

    /** Ends the call record (if it was made) and leaves the screen. */
    private void hangUp() {
        // Without a record id the server record is left alone, for example when hang-up comes
        // before createIm has answered.
        if (imId != null) {
            NetHelper.getInstance().updateIm(imId, new LkSSubscriber() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFail(String msg) {
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                }
            });
        }
        // When this screen is the last one in its task, the configured entrance Activity is
        // started first, so the user lands there instead of leaving the app.
        if (isTaskRoot() && AVChatKit.getAvChatOptions() != null && AVChatKit.getAvChatOptions().entranceActivity != null) {
            startActivity(new Intent(this, AVChatKit.getAvChatOptions().entranceActivity));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the hang-up button instead of the default finish.
        hangUp();
    }

    /** A gift tapped in the gift panel is given to the peer; the panel's balance is then reloaded. */
    @Subscribe
    public void onEventMainThread(BaseEventBus event) {
        // Events with any other message are ignored. For this message, the event object must be an
        // Integer gift id.
        if ("giftid".equals(event.getMsg())) {
            NetHelper.getInstance().giveGift((Integer) event.getObject(), peerId, new LkSSubscriber() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showShort(AVChatActivity.this, "赠送成功");
                    // Guarded because the event can arrive when no panel has been built.
                    if (gfitDialog != null) {
                        gfitDialog.initGoldData();
                    }
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showShort(AVChatActivity.this, msg);
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean needShowNetErr() {
        return false;
    }

    @Override
    protected void refresh() {
    }
}
