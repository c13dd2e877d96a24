// Stand-in for the NetEase NIM IM SDK conversation kinds.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * Only P2P here; the SDK also has Team and other kinds.
     */
    P2P
}
