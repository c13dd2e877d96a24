/*
 * An EditText that reports a released Back key to a registered listener before the input method
 * handles it, so a host such as MyeditDialog can react while the keyboard is open.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public class MyEditText extends EditText {

    private BackListener listener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBackListener(BackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release triggers the listener, so one press calls back once and not for
        // both the down and up events.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.back(this);
            }
        }
        // Returning false leaves the event unconsumed, so the input method and normal Back
        // handling still receive it.
        return false;
    }

    public interface BackListener {
        public void back(TextView text);
    }
}
