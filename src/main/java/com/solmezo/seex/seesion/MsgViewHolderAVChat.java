/*
 * Renders a call-record message as one plain TextView. The attachment's type picks the video or
 * audio wording, and its state picks the suffix.
 */
package com.solmezo.seex.seesion;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;

/**
 * Chat row for a call record: the call kind, then its length for an answered call or its outcome.
 */
public class MsgViewHolderAVChat extends MsgViewHolderBase {

    @Override
    protected View inflateContentView() {
        return new TextView(context);
    }

    @Override
    protected void bindContentView() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        // Any type other than VIDEO is labelled as audio.
        String text = attachment.getType() == AVChatType.VIDEO ? "视频通话" : "音频通话";
        if (attachment.getState() == AVChatRecordState.Success) {
            // Only a successful call shows its length, formatted by TimeUtil.secToTime from the
            // duration in seconds.
            text += " " + TimeUtil.secToTime(attachment.getDuration());
        } else if (attachment.getState() == AVChatRecordState.Missed) {
            text += " 未接听";
        } else if (attachment.getState() == AVChatRecordState.Rejected) {
            text += " 已拒绝";
        } else {
            // Every state not matched above is shown as cancelled.
            text += " 已取消";
        }
        ((TextView) view).setText(text);
    }
}
