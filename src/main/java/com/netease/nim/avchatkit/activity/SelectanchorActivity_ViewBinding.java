/*
 * Binds four SelectanchorActivity fields to views in its layout and sends clicks on the back
 * button and the right title text to onViewClicked. A missing id or a wrong view type fails while
 * the constructor runs. unbind clears the fields and both listeners, and it throws if called a
 * second time.
 */
package com.netease.nim.avchatkit.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.avchatkit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectanchorActivity_ViewBinding implements Unbinder {
  private SelectanchorActivity target;

  private View titleBackView;

  private View titleRightTvView;

  @UiThread
  public SelectanchorActivity_ViewBinding(SelectanchorActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectanchorActivity_ViewBinding(final SelectanchorActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are looked up and cast in one step and are not kept here.
    target.selectreclerview = Utils.findRequiredViewAsType(source, R.id.selectreclerview, "field 'selectreclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    // The debounced listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'onViewClicked'");
    target.titleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    // Kept only so unbind can remove the click listener from this view.
    titleRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectanchorActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectreclerview = null;
    target.refreshlayout = null;
    target.titleBack = null;
    target.titleRightTv = null;

    // Removing the listeners lets the views drop the anonymous listener objects that hold the
    // activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightTvView.setOnClickListener(null);
    titleRightTvView = null;
  }
}
