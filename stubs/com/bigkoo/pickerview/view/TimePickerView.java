// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): a dialog with a
// cancel / title / confirm bar over one NumberPicker per shown date field, kept inside the range;
// confirm passes the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder o;
    private final Dialog mDialog;
    private final LinearLayout mContainer;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mStart, mEnd, mCal;
    private View mClickView;

    public TimePickerView(TimePickerBuilder builder) {
        o = builder;
        Context context = o.context;
        mStart = o.startDate != null ? (Calendar) o.startDate.clone() : year(1900, 0, 1);
        mEnd = o.endDate != null ? (Calendar) o.endDate.clone() : year(2100, 11, 31);
        mCal = o.date != null ? (Calendar) o.date.clone() : Calendar.getInstance();

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(o.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(text(o.cancelText, o.cancelColor, v -> dismiss()));
        TextView title = text(o.title, o.titleColor, null);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, o.titleSize);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(text(o.submitText, o.submitColor, v -> {
            if (o.listener != null) o.listener.onTimeSelect(mCal.getTime(), mClickView);
            dismiss();
        }));
        mContainer.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!o.type[i]) continue;
            final String label = o.labels[i];
            mWheels[i] = new NumberPicker(context);
            mWheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (label != null && !o.centerLabel) mWheels[i].setFormatter(value -> value + label);
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
            row.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (label != null && o.centerLabel) row.addView(text(label, o.titleColor, null));
        }
        mContainer.addView(row);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContainer);
        mDialog.setCanceledOnTouchOutside(o.outSideCancelable);
        // Outside dialog mode this stub still shows a Dialog, placed at the bottom and full width,
        // unlike Android-PickerView, which then adds its view to the activity's decor view and
        // uses no Dialog.
        if (!o.dialog && mDialog.getWindow() != null) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        clamp();
        refreshWheels();
    }

    private static Calendar year(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d, 0, 0, 0);
        return c;
    }

    private TextView text(String s, int color, View.OnClickListener click) {
        TextView tv = new TextView(o.context);
        int pad = (int) (12 * o.context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(s);
        tv.setTextColor(color);
        if (click != null) tv.setOnClickListener(click);
        return tv;
    }

    private void clamp() {
        if (mCal.before(mStart)) mCal.setTimeInMillis(mStart.getTimeInMillis());
        if (mCal.after(mEnd)) mCal.setTimeInMillis(mEnd.getTimeInMillis());
    }

    private void onWheelChanged() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) v[i] = mWheels[i] != null ? mWheels[i].getValue() - (i == 1 ? 1 : 0) : mCal.get(FIELDS[i]);
        mCal.set(v[0], v[1], 1, v[3], v[4], v[5]);
        mCal.set(Calendar.DAY_OF_MONTH, Math.min(v[2], mCal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        refreshWheels();
        if (o.changeListener != null) o.changeListener.onTimeSelectChanged(mCal.getTime());
    }

    /** Sets each wheel's bounds (narrowed at the ends of the range) and value from mCal. */
    private void refreshWheels() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i], shift = i == 1 ? 1 : 0;
            int max = i == 0 ? mEnd.get(f) : mCal.getActualMaximum(f) + shift;
            int min = atStart ? mStart.get(f) + shift : mCal.getActualMinimum(f) + shift;
            if (atEnd) max = mEnd.get(f) + shift;
            if (mWheels[i] != null) {
                mWheels[i].setMinValue(min);
                mWheels[i].setMaxValue(max);
                mWheels[i].setValue(mCal.get(f) + shift);
                mWheels[i].setWrapSelectorWheel(o.cyclic);
            }
            atStart &= mCal.get(f) == mStart.get(f);
            atEnd &= mCal.get(f) == mEnd.get(f);
        }
    }

    public void show() {
        mDialog.show();
    }

    /** v comes back as the listener's second argument. */
    public void show(View v) {
        mClickView = v;
        show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** The picker's dialog in dialog mode (isDialog(true)), else null. */
    public Dialog getDialog() {
        return o.dialog ? mDialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
