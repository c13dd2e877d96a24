/*
 * Builds a two-button message dialog from a fixed layout and style. The setters change text,
 * colours and clicks after construction and return the dialog, so calls chain before show(). Both
 * buttons start with one shared listener that only dismisses.
 */
package com.dalreno.lkslib.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a07gameuser.lkslib.R;

/**
 * A message with a left (cancel) and a right (confirm) button; each closes the dialog unless the
 * caller sets its own click.
 */
public class CommonNewDialog extends Dialog {
    private final TextView tvContent;
    private final TextView tvLeft;
    private final TextView tvRight;

    public CommonNewDialog(Context context) {
        super(context, R.style.dialog_custom2);
        setContentView(R.layout.view_common_dialog);
        tvContent = findViewById(R.id.tvContent);
        tvLeft = findViewById(R.id.tvLeft);
        tvRight = findViewById(R.id.tvRight);
        // This is the listener for both buttons until setLeftClick or setRightClick replaces it.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tvLeft.setOnClickListener(close);
        tvRight.setOnClickListener(close);
    }

    public CommonNewDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public CommonNewDialog setLeftContent(String text) {
        tvLeft.setText(text);
        return this;
    }

    public CommonNewDialog setRightContent(String text) {
        tvRight.setText(text);
        return this;
    }

    public CommonNewDialog setLeftClick(View.OnClickListener listener) {
        // Replaces the closing listener. A listener that should also close the dialog has to call
        // dismiss() itself; the same holds for setRightClick.
        tvLeft.setOnClickListener(listener);
        return this;
    }

    public CommonNewDialog setRightClick(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
        return this;
    }

    public CommonNewDialog setRightTextColor(int colorRes) {
        // colorRes is a colour resource id that is looked up here, not an ARGB value.
        tvRight.setTextColor(getContext().getResources().getColor(colorRes));
        return this;
    }
}
