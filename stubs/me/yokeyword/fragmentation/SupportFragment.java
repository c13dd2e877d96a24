// Stand-in for Fragmentation (androidx) me.yokeyword.fragmentation.SupportFragment: an androidx
// Fragment with _mActivity and onLazyInitView, called the first time the fragment is visible (not
// hidden, its page selected in a ViewPager, its parent visible) after its view exists.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Offers no start or pop, unlike the library's SupportFragment.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private boolean mViewReady, mLazyDone;
    private Bundle mSavedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
        mViewReady = true;
        tryLazyInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) dispatchVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) dispatchVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewReady = false;
        mLazyDone = false;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    private boolean isShownToUser() {
        if (isHidden() || !getUserVisibleHint()) return false;
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) return ((SupportFragment) parent).isShownToUser();
        return parent == null || !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void tryLazyInit() {
        if (mLazyDone || !mViewReady || !isShownToUser()) return;
        mLazyDone = true;
        onLazyInitView(mSavedState);
    }

    /** This fragment became visible: its children may now be visible too. */
    private void dispatchVisible() {
        tryLazyInit();
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments())
            if (child instanceof SupportFragment) ((SupportFragment) child).dispatchVisible();
    }
}
