/*
 * Binds ActUserSetting's views: five required views are looked up by id into the activity's
 * fields, and debounced click listeners on the avatar image and the next button both forward to
 * onViewClicked. unbind clears those fields and listeners and works only once; a second call
 * throws IllegalStateException.
 */
package com.solmezo.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.user.R;

public class ActUserSetting_ViewBinding implements Unbinder {
  private ActUserSetting target;

  private View viewIvHeader;

  private View viewBtnNext;

  public ActUserSetting_ViewBinding(ActUserSetting target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActUserSetting_ViewBinding(final ActUserSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of the wrong type, and the
    // description string names the field in the error message.
    target.tvNote1 = Utils.findRequiredViewAsType(source, R.id.tvNote1, "field 'tvNote1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    viewIvHeader = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActUserSetting target = this.target;
    // Clearing the target first makes a second unbind fail straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote1 = null;
    target.ivHeader = null;
    target.rlHeader = null;
    target.etName = null;
    target.btnNext = null;

    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
