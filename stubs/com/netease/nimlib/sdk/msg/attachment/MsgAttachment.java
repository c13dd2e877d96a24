// Stand-in for the NetEase NIM IM SDK message attachment (what a message carries besides text).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
}
