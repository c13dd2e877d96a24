/*
 * Connects BillDetailsCenterFragment's annotated fields to views found in the given root, and
 * throws if a required view is missing or has the wrong type. The back title view also gets a
 * debounced click listener that forwards to onViewClicked. unbind clears every field and that
 * listener. It may be called only once: a second call throws IllegalStateException.
 */
package com.solmezo.seexma.xiaoshipin.billdetails;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.seexma.R;
import com.google.android.material.tabs.TabLayout;

public class BillDetailsCenterFragment_ViewBinding implements Unbinder {
  private BillDetailsCenterFragment target;

  private View titleBackView;

  public BillDetailsCenterFragment_ViewBinding(final BillDetailsCenterFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    // Kept so unbind can detach the click listener after the fragment's field has been cleared.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BillDetailsCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the exception above.
    this.target = null;

    target.titleBack = null;
    target.titleTv = null;
    target.titleRightTv = null;
    target.rlBg = null;
    target.mTabLayout = null;
    target.viewPager = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
