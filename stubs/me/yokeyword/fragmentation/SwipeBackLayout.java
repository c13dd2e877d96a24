// Stand-in for Fragmentation's me.yokeyword.fragmentation.SwipeBackLayout: wraps an activity's
// window content; a swipe that starts at an enabled edge drags the page sideways and, past a third
// of the width, finishes the activity.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    private int mEdges = EDGE_LEFT, mDragEdge;
    private final int mEdgeSize, mTouchSlop;
    private Activity mActivity;
    private View mContent;
    private float mDownX;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** EDGE_LEFT, EDGE_RIGHT or both (EDGE_LEFT | EDGE_RIGHT). */
    public void setEdgeOrientation(int orientation) {
        mEdges = orientation;
    }

    /** Moves the window's content into this layout. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContent = decor.getChildAt(0);
        decor.removeView(mContent);
        addView(mContent);
        decor.addView(this);
    }

    private boolean startsAtEdge(MotionEvent ev) {
        mDownX = ev.getX();
        boolean enabled = !(mActivity instanceof SwipeBackActivity) || ((SwipeBackActivity) mActivity).swipeBackPriority();
        mDragEdge = !enabled ? 0 : (mEdges & EDGE_LEFT) != 0 && mDownX < mEdgeSize ? EDGE_LEFT
                : (mEdges & EDGE_RIGHT) != 0 && mDownX > getWidth() - mEdgeSize ? EDGE_RIGHT : 0;
        return mDragEdge != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) startsAtEdge(ev);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragEdge != 0 && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return startsAtEdge(ev);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                mContent.setTranslationX(mDragEdge == EDGE_LEFT ? Math.max(0, dx) : Math.min(0, dx));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(mContent.getTranslationX()) > getWidth() / 3f && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Finishes at once from wherever the finger lifted and ignores fling speed,
                    // unlike the library, which also finishes on a fast fling, uses a 0.4
                    // threshold rather than a third, and first slides the page off-screen.
                    mActivity.finish();
                    mActivity.overridePendingTransition(0, 0);
                } else {
                    mContent.setTranslationX(0);
                }
                mDragEdge = 0;
                return true;
        }
        return false;
    }
}
