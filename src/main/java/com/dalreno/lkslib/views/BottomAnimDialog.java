/*
 * Builds a full-width dialog anchored to the bottom with three text items. bind wires each item,
 * by its position number, to one of the three listener callbacks.
 */
package com.dalreno.lkslib.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a07gameuser.lkslib.R;

/**
 * A sheet of three choices that slides up from the bottom; taps go to the listener, which
 * dismisses it.
 */
public class BottomAnimDialog extends Dialog {
    private BottonAnimDialogListener listener;

    public BottomAnimDialog(Context context, String item1, String item2, String item3) {
        super(context, R.style.BottomAnimDialogStyle);
        setContentView(R.layout.view_bottom_anim_dialog);
        // Pins the window to the screen bottom and stretches it to full width; the height follows
        // the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bind(R.id.bottom_dialog_item1, item1, 1);
        bind(R.id.bottom_dialog_item2, item2, 2);
        bind(R.id.bottom_dialog_item3, item3, 3);
    }

    /**
     * Each item gets a click handler keyed by its number: 1 and 2 map to their own callbacks, and
     * any other number maps to onItem3Listener.
     */
    private void bind(int id, String text, final int item) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == 1) {
                    // The listener is read at tap time, so setClickListener must be called before
                    // the first tap.
                    listener.onItem1Listener();
                } else if (item == 2) {
                    listener.onItem2Listener();
                } else {
                    listener.onItem3Listener();
                }
            }
        });
    }

    public void setClickListener(BottonAnimDialogListener listener) {
        this.listener = listener;
    }

    public interface BottonAnimDialogListener {
        void onItem1Listener();

        void onItem2Listener();

        void onItem3Listener();
    }
}
