/*
 * Shows a tip message as a centred plain TextView built in code instead of from an inflated
 * layout. bindContentView sets the message content on it at each bind.
 */
package com.solmezo.seex.seesion;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

/**
 * Chat row for a tip message: its text, centred.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    @Override
    protected View inflateContentView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected void bindContentView() {
        ((TextView) view).setText(message.getContent());
    }
}
