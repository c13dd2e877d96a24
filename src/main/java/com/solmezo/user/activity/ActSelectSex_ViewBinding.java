/*
 * Connects ActSelectSex's view fields to its layout and sends clicks on the birth field, the two
 * sex images and the confirm button to the activity's onViewClicked, which tells them apart by id.
 * A lookup fails when an id is missing or has the wrong type, so the layout must contain all seven
 * views before construction. The four stored views are kept so unbind can clear their listeners.
 * unbind may be called once, and it nulls every bound field.
 */
package com.solmezo.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.user.R;

public class ActSelectSex_ViewBinding implements Unbinder {
  private ActSelectSex target;

  private View view7f0a0314;

  private View view7f0a04de;

  private View view7f0a04df;

  private View view7f0a0195;

  /**
   * The decor view is the root, so this must run after setContentView, which is the order
   * ActSelectSex's onCreate uses before ButterKnife.bind.
   */
  public ActSelectSex_ViewBinding(ActSelectSex target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActSelectSex_ViewBinding(final ActSelectSex target, View source) {
    this.target = target;

    View view;
    // tvNote1 gets no listener because it is not among the activity's OnClick ids; the same holds
    // for the two Choose images.
    target.tvNote1 = Utils.findRequiredViewAsType(source, R.id.tvNote1, "field 'tvNote1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_birth, "field 'etBirth' and method 'onViewClicked'");
    target.etBirth = Utils.castView(view, R.id.et_birth, "field 'etBirth'", EditText.class);
    view7f0a0314 = view;
    // Debounced, so a quick double tap on the birth field opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUserSexWoman, "field 'ivUserSexWoman' and method 'onViewClicked'");
    target.ivUserSexWoman = Utils.castView(view, R.id.ivUserSexWoman, "field 'ivUserSexWoman'", ImageView.class);
    view7f0a04de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserSexWomanChoose = Utils.findRequiredViewAsType(source, R.id.ivUserSexWomanChoose, "field 'ivUserSexWomanChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivUserSexMan, "field 'ivUserSexMan' and method 'onViewClicked'");
    target.ivUserSexMan = Utils.castView(view, R.id.ivUserSexMan, "field 'ivUserSexMan'", ImageView.class);
    view7f0a04df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserSexManChoose = Utils.findRequiredViewAsType(source, R.id.ivUserSexManChoose, "field 'ivUserSexManChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_gomain, "field 'btnGomain' and method 'onViewClicked'");
    target.btnGomain = Utils.castView(view, R.id.btn_gomain, "field 'btnGomain'", Button.class);
    view7f0a0195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActSelectSex target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote1 = null;
    target.etBirth = null;
    target.ivUserSexWoman = null;
    target.ivUserSexWomanChoose = null;
    target.ivUserSexMan = null;
    target.ivUserSexManChoose = null;
    target.btnGomain = null;

    // Detaching the listeners drops their references to the activity.
    view7f0a0314.setOnClickListener(null);
    view7f0a0314 = null;
    view7f0a04de.setOnClickListener(null);
    view7f0a04de = null;
    view7f0a04df.setOnClickListener(null);
    view7f0a04df = null;
    view7f0a0195.setOnClickListener(null);
    view7f0a0195 = null;
  }
}
