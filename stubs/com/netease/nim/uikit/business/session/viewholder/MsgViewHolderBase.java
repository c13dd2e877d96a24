// Stand-in for the NetEase NIM UIKit chat-row view holder base. The chat list itself is the UIKit's
// and is not rebuilt: a holder makes its content view once and binds a message into it.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected View view;
    protected IMMessage message;

    /** Makes the content view on the first call, then binds the message into it. */
    public View bind(Context context, IMMessage message) {
        this.context = context;
        this.message = message;
        if (view == null) view = inflateContentView();
        bindContentView();
        return view;
    }

    protected abstract View inflateContentView();

    protected abstract void bindContentView();
}
