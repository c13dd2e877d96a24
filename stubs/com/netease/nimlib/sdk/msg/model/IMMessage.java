// Stand-in for the NetEase NIM IM SDK chat message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getContent();

    MsgAttachment getAttachment();
}
