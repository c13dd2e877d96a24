/*
 * Supplies the pages of a pager on a user's home screen: position 0 gets a video feed fragment and
 * every later position a likes fragment, both built from the user id and origin value passed to
 * the constructor.
 */
package com.solmezo.seexma.xiaoshipin.userinfo.fragmentadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solmezo.seexma.xiaoshipin.userinfo.ThumbUpOthersFragment;
import com.solmezo.seexma.xiaoshipin.userinfo.VideoDynamicFragment;

/**
 * 个人中心页面适配器：第一页为视频动态，其余为点赞列表
 */

public class MyhomeCenterAdapter extends FragmentPagerAdapter {
	private String[] mTitles;
	private int uid;
	private int from;
	public MyhomeCenterAdapter(FragmentManager fm, int mUserId, int from,  String ... titles) {
		super(fm);
		mTitles = titles;
		uid=mUserId;
		this.from = from;
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if(position ==0){
			fragment = VideoDynamicFragment.newInstance(uid,from);
		}else{
			fragment = ThumbUpOthersFragment.newInstance(uid,from);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// The number of titles passed in sets the page count, so with titles "A", "B", "C" pages 1
		// and 2 are both likes fragments.
		return mTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles[position];
	}
}
