/*
 * Runs the bottom tab bar. On first creation, onCreate adds all four tab fragments under fixed
 * tags in one transaction, hides all but the first and, after that commit, queues the mine tab's
 * data load. On re-creation the fragments come back from the fragment manager, and current is
 * rebuilt from whichever one is visible. selectTab hides the fragment at current, shows the chosen
 * one and recolours the labels, so current must always name the fragment that is actually shown.
 */
package com.solmezo.seexma.xiaoshipin.mainui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solmezo.seexma.R;
import com.solmezo.seexma.xiaoshipin.discover.PlanetFragment;
import com.solmezo.seexma.xiaoshipin.play.TCVodPlayerFragment;
import com.solmezo.seexma.xiaoshipin.userinfo.MineFragment;
import com.dalreno.lkslib.base.LksActivity;

/**
 * Main screen (route tc_MainActivity): bottom tabs for the video feed, the planet, messages and
 * mine. Every tab's fragment stays added; switching tabs only shows one and hides the others.
 */
public class TCMainActivity extends LksActivity {
    private static final String[] TAGS = {"home", "planet", "message", "mine"};
    private TextView[] tabs;
    /**
     * Index of the shown tab; it is -1 only until onCreate sets it, which happens before selectTab
     * first runs.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcmain);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_planet),
                findViewById(R.id.tv_tab_message), findViewById(R.id.tv_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAGS[0]) == null) {
            Fragment[] fragments = {TCVodPlayerFragment.newInstance(), PlanetFragment.newInstance(),
                    MessageFragment.newInstance(), MineFragment.newInstance()};
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                ft.add(R.id.fl_main_container, fragments[i], TAGS[i]);
                // Only the first tab, the video feed, starts out visible.
                if (i != 0) {
                    ft.hide(fragments[i]);
                }
            }
            // Not commitNow: the hidden tabs must get their views before they hear onHiddenChanged.
            ft.commit();
            // The planet, rooms and gift panel read the user info that the mine tab caches: load it now.
            new Handler(Looper.getMainLooper()).post(((MineFragment) fragments[3])::initData);
            current = 0;
        } else {
            // Restored fragments keep their hidden state, so the visible one shows which tab was
            // open.
            for (int i = 0; i < TAGS.length; i++) {
                if (!fm.findFragmentByTag(TAGS[i]).isHidden()) {
                    current = i;
                }
            }
        }
        // Here index equals current, so no transaction runs and only the label colours are set.
        selectTab(current);
    }

    /** Shows the fragment of the given tab and hides the shown one. */
    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        // Tapping the open tab skips the transaction but still recolours the labels.
        if (index != current) {
            fm.beginTransaction().hide(fm.findFragmentByTag(TAGS[current]))
                    .show(fm.findFragmentByTag(TAGS[index])).commitNow();
            current = index;
        }
        for (int i = 0; i < tabs.length; i++) {
            // Colours by the requested index, which by now equals current.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_F5A623 : R.color.color_969696));
        }
    }

    @Override
    public void onNoDoubleClick(View v) {
    }

    @Override
    protected boolean needShowNetErr() {
        return false;
    }

    @Override
    protected void refresh() {
    }
}
