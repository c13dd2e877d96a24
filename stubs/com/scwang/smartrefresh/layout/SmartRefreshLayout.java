// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout
// around one content view; pulling down past the header starts a refresh, pulling up past the
// footer starts a load-more (also autoRefresh()/autoLoadMore()); finishRefresh()/finishLoadMore()
// close them. Headers/footers come from the global creators.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore, mRefreshing, mLoading, mDragging;
    private int mOffset;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureIndicators();
    }

    private void ensureIndicators() {
        if (mContent == null && getChildCount() > 0) mContent = getChildAt(0);
        if (mFooter == null && sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mFooter.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        moveSpinner(mOffset);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** A load-more listener turns load-more on unless setEnableLoadMore was called before. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Opens the header and calls onRefresh, as a finished pull would; false when refresh is off or busy. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) return false;
        ensureIndicators();
        // The header jumps open and onRefresh runs inside this call. The library animates the
        // header open first and calls onRefresh after that.
        mRefreshing = true;
        moveSpinner(size(mHeader == null ? null : mHeader.getView()));
        if (mHeader != null) mHeader.onStartAnimator(this, mOffset, mOffset);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    /** Opens the footer and calls onLoadMore; false when load-more is off or busy. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading) return false;
        ensureIndicators();
        // As with autoRefresh, the footer jumps open and onLoadMore runs at once, where the
        // library animates it open first.
        mLoading = true;
        moveSpinner(-size(mFooter == null ? null : mFooter.getView()));
        if (mFooter != null) mFooter.onStartAnimator(this, -mOffset, -mOffset);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            // The delay that onFinish returns is ignored, and the header closes at once. The
            // library waits that many milliseconds and then animates the close.
            if (mHeader != null) mHeader.onFinish(this, true);
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            // As in finishRefresh, the footer's returned delay is ignored here, unlike the
            // library.
            if (mFooter != null) mFooter.onFinish(this, true);
            moveSpinner(0);
        }
        return this;
    }

    private int size(View indicator) {
        int h = indicator == null ? 0 : indicator.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** offset > 0: header shown that far; offset < 0: footer shown. */
    private void moveSpinner(int offset) {
        mOffset = offset;
        SpinnerStyle style = null;
        if (mHeader != null) {
            View h = mHeader.getView();
            h.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            h.setTranslationY(offset - h.getMeasuredHeight());
            if (offset > 0) style = mHeader.getSpinnerStyle();
        }
        if (mFooter != null) {
            View f = mFooter.getView();
            f.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            f.setTranslationY(mFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : offset + f.getMeasuredHeight());
            if (offset < 0) style = mFooter.getSpinnerStyle();
        }
        if (mContent != null) mContent.setTranslationY(style == SpinnerStyle.FixedFront ? 0 : offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            int ch = child == mContent
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(cw, ch);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (mFooter != null && child == mFooter.getView()) child.layout(left, bottom - ch, left + cw, bottom);
            else child.layout(left, top, left + cw, top + ch);
        }
        moveSpinner(mOffset);
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (canScroll(group.getChildAt(i), direction)) return true;
        }
        return false;
    }

    /** Starts a drag once the finger moved past the slop toward an enabled, reachable end. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mRefreshing || mLoading) return false;
        return dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)
                || dy < -mTouchSlop && mEnableLoadMore && !canScroll(mContent, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            mDragging = startDrag(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) mDragging = startDrag(ev);
                if (mDragging) {
                    // The spinner moves half the finger distance, with no upper limit. The library
                    // also damps the pull toward a maximum drag height.
                    int dy = (int) ((ev.getY() - mDownY) / 2);
                    moveSpinner(dy > 0 ? (mEnableRefresh ? dy : 0) : (mEnableLoadMore ? dy : 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int offset = mOffset;
                    moveSpinner(0);
                    if (offset > 0 && offset >= size(mHeader == null ? null : mHeader.getView())) autoRefresh();
                    else if (offset < 0 && -offset >= size(mFooter == null ? null : mFooter.getView())) autoLoadMore();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
