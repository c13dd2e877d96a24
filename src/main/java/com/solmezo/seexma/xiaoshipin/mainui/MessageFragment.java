/*
 * Switches between two child lists in one container. onViewCreated adds both children once under
 * fixed tags, with the second hidden, and selectTab swaps which one is visible. The field current
 * is the index of the shown child and must match the hidden state held by the fragment manager,
 * because selectTab hides the child at current. After re-creation the children already exist, so
 * current is rebuilt from which one is hidden, and updateTabs then colours the labels.
 */
package com.solmezo.seexma.xiaoshipin.mainui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.immsg.CommentFragment;
import com.solmezo.seexma.xiaoshipin.immsg.FollowFragment;
import com.dalreno.lkslib.base.MySupportFragment;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Messages tab of the main screen: comments on my videos and the people I follow, one shown at a
 * time.
 */
public class MessageFragment extends MySupportFragment implements ISupportFragment {
    /**
     * Indexed the same way as tabs: position 0 is the comment list and 1 is the follow list.
     */
    private static final String[] TAGS = {"comment", "follow"};
    private TextView[] tabs;
    /**
     * Defaults to 0, the comment list, which is the child left visible on first creation.
     */
    private int current;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        tabs = new TextView[]{view.findViewById(R.id.tv_msg_comment), view.findViewById(R.id.tv_msg_follow)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        // Children restored by the fragment manager after re-creation are kept; adding them again
        // would stack a second pair in the container.
        if (fm.findFragmentByTag(TAGS[0]) == null) {
            Fragment follow = FollowFragment.newInstance();
            fm.beginTransaction().add(R.id.fl_msg_container, CommentFragment.newInstance(), TAGS[0])
                    .add(R.id.fl_msg_container, follow, TAGS[1]).hide(follow).commit();
        } else if (fm.findFragmentByTag(TAGS[0]).isHidden()) {
            // A hidden comment list means the follow list was showing, so current must become 1,
            // or the next selectTab would hide the wrong child.
            current = 1;
        }
        updateTabs();
    }

    /** Shows the list of the given tab (0 comments, 1 follows). */
    private void selectTab(int index) {
        if (index != current) {
            FragmentManager fm = getChildFragmentManager();
            // commitNow applies the swap before current and the label colours change, so they
            // match the views at once.
            fm.beginTransaction().hide(fm.findFragmentByTag(TAGS[current]))
                    .show(fm.findFragmentByTag(TAGS[index])).commitNow();
            current = index;
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            // The selected label gets one colour and the rest another. This runs even when the
            // open tab is tapped again.
            tabs[i].setTextColor(getResources().getColor(i == current ? R.color.color_F5A623 : R.color.color_969696));
        }
    }
}
