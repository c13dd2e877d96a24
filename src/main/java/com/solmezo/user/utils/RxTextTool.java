/*
 * A Builder collects text in one SpannableStringBuilder and remembers where the latest piece
 * starts, so a span set after an append covers only that piece; into then hands the whole text to
 * a TextView.
 */
package com.solmezo.user.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/**
 * Builds a styled text piece by piece: each span setter applies to the piece appended last.
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder ssb = new SpannableStringBuilder();
        private int start;

        private Builder(CharSequence text) {
            append(text);
        }

        public Builder append(CharSequence text) {
            // start has to be taken before appending: after "ab", appending "cd" sets start to 2,
            // and a span set next covers 2..4.
            start = ssb.length();
            ssb.append(text);
            return this;
        }

        public Builder setClickSpan(ClickableSpan span) {
            return span(span);
        }

        public Builder setBackgroundColor(int color) {
            return span(new BackgroundColorSpan(color));
        }

        private Builder span(Object span) {
            // The span is exclusive at both ends, so text appended later never makes an earlier
            // span grow.
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public void into(TextView textView) {
            textView.setText(ssb);
        }
    }
}
