/*
 * Connects ActIncome's fields to views found under a root view and sends clicks on the back, right
 * title text and withdraw views to target.onViewClicked. Every view is required, so construction
 * must happen after the layout is in place. unbind clears the fields and the listeners, and it may
 * run only once.
 */
package com.solmezo.user.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.user.R;

/**
 * Binds ActIncome's views and sends clicks on back, details and withdraw to
 * target.onViewClicked.
 */
public class ActIncome_ViewBinding implements Unbinder {
  private ActIncome target;

  private View titleBackView;

  private View titleRightTvView;

  private View withdrawTvView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public ActIncome_ViewBinding(ActIncome target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActIncome_ViewBinding(final ActIncome target, View source) {
    this.target = target;

    View view;
    // Throws if title_back is missing under source; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    // Kept so that unbind can remove the listener later.
    titleBackView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    titleRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only assigned and get no click listener.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdrawalAmount, "field 'tvWithdrawalAmount'", TextView.class);
    target.tvKanbei = Utils.findRequiredViewAsType(source, R.id.tv_kanbei, "field 'tvKanbei'", TextView.class);
    target.tvAlibind = Utils.findRequiredViewAsType(source, R.id.tv_alibind, "field 'tvAlibind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_tv, "field 'withdrawTv' and method 'onViewClicked'");
    target.withdrawTv = Utils.castView(view, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
    withdrawTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActIncome target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTv = null;
    target.titleRightTv = null;
    target.rlBg = null;
    target.tvWithdrawalAmount = null;
    target.tvKanbei = null;
    target.tvAlibind = null;
    target.withdrawTv = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightTvView.setOnClickListener(null);
    titleRightTvView = null;
    withdrawTvView.setOnClickListener(null);
    withdrawTvView = null;
  }
}
