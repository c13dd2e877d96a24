/*
 * Connects ActLoginByPhone's view fields to the views in its layout and sends clicks on the close,
 * city code, clear, get-code and submit views to the activity's single onViewClicked handler,
 * which tells them apart by view. The constructor looks up each id under the given root and fails
 * when one is missing or has the wrong type, so it needs the activity's content to be set first.
 * The five stored click views are kept so unbind can detach their listeners. unbind may run once,
 * and afterwards all nine bound fields of the activity are null.
 */
package com.solmezo.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.user.R;

public class ActLoginByPhone_ViewBinding implements Unbinder {
  private ActLoginByPhone target;

  /**
   * Each of these five fields holds a view that was given a click listener, and is kept only so
   * unbind can remove that listener.
   */
  private View view7f0a0120;

  private View view7f0a04b7;

  private View view7f0a03af;

  private View view7f0a0050;

  private View view7f0a0140;

  /**
   * Uses the window's decor view as the lookup root, so the whole layout set by setContentView is
   * searched.
   */
  public ActLoginByPhone_ViewBinding(ActLoginByPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActLoginByPhone_ViewBinding(final ActLoginByPhone target, View source) {
    this.target = target;

    View view;
    // The description string is what the failure message reports when the id is absent; the found
    // view is then cast, stored and wired for clicks.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0a0120 = view;
    // A debouncing listener drops a click that arrives right after another, so a double tap on a
    // button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInputphone = Utils.findRequiredViewAsType(source, R.id.tv_inputphone, "field 'tvInputphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCityCode, "field 'tvCityCode' and method 'onViewClicked'");
    target.tvCityCode = Utils.castView(view, R.id.tvCityCode, "field 'tvCityCode'", TextView.class);
    view7f0a04b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view7f0a03af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.verificationEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verificationEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    view7f0a0050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0a0140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActLoginByPhone target = this.target;
    // A second call fails here rather than dereferencing the listener fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call sees null and stops at the check
    // above.
    this.target = null;

    target.ivClose = null;
    target.tvInputphone = null;
    target.tvCityCode = null;
    target.etPhone = null;
    target.ivClear = null;
    target.llPhone = null;
    target.verificationEt = null;
    target.btnGetCode = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which the
    // views would otherwise keep.
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
    view7f0a04b7.setOnClickListener(null);
    view7f0a04b7 = null;
    view7f0a03af.setOnClickListener(null);
    view7f0a03af = null;
    view7f0a0050.setOnClickListener(null);
    view7f0a0050 = null;
    view7f0a0140.setOnClickListener(null);
    view7f0a0140 = null;
  }
}
