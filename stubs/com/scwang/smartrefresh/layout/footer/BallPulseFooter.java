// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.BallPulseFooter): three
// dots that pulse one after another while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class BallPulseFooter extends LinearLayout implements RefreshFooter {
    private final GradientDrawable[] mDots = new GradientDrawable[3];
    private final View[] mDotViews = new View[3];
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    private ValueAnimator mAnimator;

    /**
     * Only a Context constructor exists here, whereas the library's BallPulseFooter also has
     * constructors that take an AttributeSet for use in XML layouts, so this stub can only be
     * created in code.
     */
    public BallPulseFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, size * 2, 0, size * 2);
        for (int i = 0; i < 3; i++) {
            mDots[i] = new GradientDrawable();
            mDots[i].setShape(GradientDrawable.OVAL);
            mDots[i].setColor(0xffeeeeee);
            mDotViews[i] = new View(context);
            mDotViews[i].setBackground(mDots[i]);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(mDotViews[i], lp);
        }
    }

    public BallPulseFooter setNormalColor(int color) {
        for (GradientDrawable dot : mDots) dot.setColor(color);
        return this;
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(0f, 3f);
        mAnimator.setDuration(750);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            for (int i = 0; i < 3; i++) {
                float s = 1f - 0.5f * Math.max(0f, 1f - Math.abs(t - i));
                mDotViews[i].setScaleX(s);
                mDotViews[i].setScaleY(s);
            }
        });
        mAnimator.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = null;
        return 0;
    }
}
