// Stand-in for tagcloudlib (com.moxun.tagcloudlib.view.TagCloudView): lays the adapter's views out
// on a sphere seen from the front (farther tags smaller and fainter), turning it while auto-scroll
// is on (mode 0 off, else on); a tap on a tag reports its position.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagCloudView extends ViewGroup implements Runnable {
    private static final int MODE_DISABLE = 0;

    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    private TagsAdapter mAdapter;
    private OnTagClickListener mListener;
    private float[][] mPoints = new float[0][];
    private int mMode = MODE_DISABLE;
    private float mAngle;

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds one view per tag, spread evenly over the sphere. */
    public void setAdapter(TagsAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        int n = adapter.getCount();
        mPoints = new float[n][];
        for (int i = 0; i < n; i++) {
            double y = n == 1 ? 0 : 1 - 2.0 * (i + 0.5) / n, r = Math.sqrt(1 - y * y), phi = i * Math.PI * (3 - Math.sqrt(5));
            mPoints[i] = new float[]{(float) (Math.cos(phi) * r), (float) y, (float) (Math.sin(phi) * r)};
            final int position = i;
            View tag = adapter.getView(getContext(), i, this);
            tag.setOnClickListener(v -> {
                if (mListener != null) mListener.onItemClick(this, v, position);
            });
            addView(tag);
        }
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    /**
     * Every non-zero mode turns the sphere at one steady rate here, unlike tagcloudlib, which
     * treats mode 1 as slowing down and mode 2 as turning at a steady rate.
     */
    public void setAutoScrollMode(int mode) {
        mMode = mode;
        removeCallbacks(this);
        if (mode != MODE_DISABLE) postDelayed(this, 16);
    }

    @Override
    public void run() {
        mAngle += 0.01f;
        requestLayout();
        if (mMode != MODE_DISABLE) postDelayed(this, 16);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoScrollMode(mMode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t, maxTag = 0;
        for (int i = 0; i < getChildCount(); i++)
            maxTag = Math.max(maxTag, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        float radius = Math.max(0, Math.min(w, h) / 2f - maxTag / 2f);
        float cos = (float) Math.cos(mAngle), sin = (float) Math.sin(mAngle);
        for (int i = 0; i < getChildCount() && i < mPoints.length; i++) {
            View tag = getChildAt(i);
            float[] p = mPoints[i];
            float x = p[0] * cos - p[2] * sin, z = p[0] * sin + p[2] * cos;
            float depth = (z + 1) / 2, weight = mAdapter == null ? 1 : Math.min(2, Math.max(1, mAdapter.getPopularity(i)));
            int cx = (int) (w / 2f + x * radius), cy = (int) (h / 2f + p[1] * radius);
            int tw = tag.getMeasuredWidth(), th = tag.getMeasuredHeight();
            tag.layout(cx - tw / 2, cy - th / 2, cx + tw / 2, cy + th / 2);
            float scale = (0.5f + 0.5f * depth) * (0.8f + 0.2f * weight) / 1.2f;
            tag.setScaleX(scale);
            tag.setScaleY(scale);
            tag.setAlpha(0.3f + 0.7f * depth);
            tag.setTranslationZ(z);
        }
    }
}
