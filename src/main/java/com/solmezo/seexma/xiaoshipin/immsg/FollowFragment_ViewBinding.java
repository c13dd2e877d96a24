/*
 * Connects FollowFragment's recyclerView and refreshLayout to views found by id in the inflated
 * layout, and clears both in unbind. unbind may run only once per binding.
 */
package com.solmezo.seexma.xiaoshipin.immsg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmezo.seexma.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowFragment_ViewBinding implements Unbinder {
	private FollowFragment target;

	public FollowFragment_ViewBinding(FollowFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		FollowFragment target = this.target;
		// target is nulled on the first call, so any second unbind throws instead of clearing
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.refreshLayout = null;
	}
}
