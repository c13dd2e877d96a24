/*
 * Connects PlanetFragment's view fields and its create-room click to views found by id in the
 * inflated layout, and undoes this in unbind. The constructor fills tagCloud, llCreatroom and
 * refreshLayout from source. unbind clears them, removes the click listener, and may run only
 * once.
 */
package com.solmezo.seexma.xiaoshipin.discover;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.seexma.R;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlanetFragment_ViewBinding implements Unbinder {
	private PlanetFragment target;

	/**
	 * Kept so that unbind can detach the click listener from the same view.
	 */
	private View llCreatroomClickView;

	public PlanetFragment_ViewBinding(final PlanetFragment target, View source) {
		this.target = target;

		View view;
		target.tagCloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'tagCloud'", TagCloudView.class);
		view = Utils.findRequiredView(source, R.id.ll_creatroom, "field 'llCreatroom' and method 'onViewClicked'");
		target.llCreatroom = Utils.castView(view, R.id.ll_creatroom, "field 'llCreatroom'", LinearLayout.class);
		llCreatroomClickView = view;
		// The debouncing listener drops rapid repeat clicks and forwards a single one to
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		PlanetFragment target = this.target;
		// target is nulled on the first call, so any second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tagCloud = null;
		target.llCreatroom = null;
		target.refreshLayout = null;

		llCreatroomClickView.setOnClickListener(null);
		llCreatroomClickView = null;
	}
}
