/*
 * Hosts a user's home page. It reads the user id from the launching intent, places a
 * PersonHomeCenterFragment for that id in the common container, and sets up horizontal fragment
 * transitions and swipe-back.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.os.Bundle;

import com.solmezo.seexma.R;
import com.dalreno.lkslib.Utils.StatusBarNewUtil;
import com.dalreno.lkslib.base.MySwipeBackActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class PersonHomeActivity extends MySwipeBackActivity {

    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Colors the status bar an opaque near-black to match the page.
        StatusBarNewUtil.setStatusBarColor(this, 0XFF121212);
        // A missing "userId" extra yields 0, which is passed to the fragment unchanged.
        userId = getIntent().getIntExtra("userId", 0);

        // The root fragment is added only when the fragment manager holds no PersonHomeCenterFragment.
        // Otherwise the existing fragments are kept as they are.
        if (findFragment(PersonHomeCenterFragment.class) == null) {
            loadRootFragment(R.id.fl_container, PersonHomeCenterFragment.newInstance(userId));
        }
        getSwipeBackLayout().setEdgeOrientation(3);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }


    @Override
    public boolean swipeBackPriority() {
        return super.swipeBackPriority();
    }

}
