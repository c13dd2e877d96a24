/*
 * Hosts a video player screen. It reads a start index (extra "postion", 0 if missing) and a
 * serialized list (extra "videodata") from the launching Intent and hands both to a
 * PersonPlayerFragment placed in fl_container. Swipe-back is enabled and fragment changes use
 * horizontal animations.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.content.Intent;
import android.os.Bundle;

import com.solmezo.seexma.R;
import com.dalreno.lkslib.base.MySwipeBackActivity;

import java.util.ArrayList;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class TCVideoplayerActivity extends MySwipeBackActivity {
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        Intent intent = getIntent();
        int postion = intent.getIntExtra("postion", 0);
        ArrayList videoList = (ArrayList) intent.getSerializableExtra("videodata");
        // After the activity is recreated the fragment manager has already restored the fragment,
        // so a second root fragment is loaded only when none is found.
        if (findFragment(PersonPlayerFragment.class) == null) {
            loadRootFragment(R.id.fl_container, PersonPlayerFragment.newInstance(videoList, postion));
        }
        getSwipeBackLayout().setEdgeOrientation(3);

    }

    @Override
    public boolean swipeBackPriority() {
        return super.swipeBackPriority();
    }


    /**
     * Screen changes within this activity slide horizontally instead of using the library's
     * default animation.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
