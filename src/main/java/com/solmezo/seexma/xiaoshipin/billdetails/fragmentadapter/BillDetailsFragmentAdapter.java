/*
 * Feeds a ViewPager with one BillDetailsListFragment per title. getItem passes the shared type and
 * the page position, and getPageTitle supplies the label for the tab strip.
 */
package com.solmezo.seexma.xiaoshipin.billdetails.fragmentadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solmezo.seexma.xiaoshipin.billdetails.BillDetailsListFragment;

/**
 * 账单页面适配器：每个页签一页账单列表
 */
public class BillDetailsFragmentAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private int type;

    public BillDetailsFragmentAdapter(FragmentManager fm, int type, String... titles) {
        super(fm);
        this.type = type;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The tab equals the position, so the second title's page gets tab 1.
        return BillDetailsListFragment.newInstance(type, position);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
