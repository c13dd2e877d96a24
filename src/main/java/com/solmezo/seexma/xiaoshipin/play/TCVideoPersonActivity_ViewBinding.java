/*
 * Binds TCVideoPersonActivity's play-root layout and back button, routing back-button clicks
 * through a debouncing listener to onViewClicked. unbind clears both fields and the listener.
 */
package com.solmezo.seexma.xiaoshipin.play;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.seexma.R;

public class TCVideoPersonActivity_ViewBinding implements Unbinder {
  private TCVideoPersonActivity target;

  private View view2131231511;

  public TCVideoPersonActivity_ViewBinding(TCVideoPersonActivity target) {
    // The activity form uses the window's decor view as the lookup root, so the ids are found
    // anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public TCVideoPersonActivity_ViewBinding(final TCVideoPersonActivity target, View source) {
    this.target = target;

    View view;
    target.rlPlayRoot = Utils.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    view2131231511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TCVideoPersonActivity target = this.target;
    // Throws on a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPlayRoot = null;
    target.titleBack = null;

    // Detaching the listener releases the view's hold on it, and the listener captures the
    // activity.
    view2131231511.setOnClickListener(null);
    view2131231511 = null;
  }
}
