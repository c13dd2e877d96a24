/*
 * Connects ActEditData's annotated fields to the views in its layout and wires its click handler.
 * Each required id is looked up under a root view and cast to the field's type. Four views
 * (rl_head, title_back, title_rbtn1, tv_birth) get debounced listeners that forward to
 * onViewClicked, and those views are also kept here. unbind clears all thirteen target fields and
 * the four listeners; calling it a second time throws.
 */
package com.solmezo.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmezo.user.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActEditData_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ActEditData target;

  /**
   * These four view fields exist only so that unbind can remove the click listeners.
   */
  private View rlHeadView;

  private View titleBackView;

  private View titleRbtn1View;

  private View tvBirthView;

  public ActEditData_ViewBinding(ActEditData target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ActEditData_ViewBinding(final ActEditData target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing. The description string names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so rapid taps trigger one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in a single step, and no reference to them is
    // kept here.
    target.titleLeftbtn = Utils.findRequiredViewAsType(source, R.id.title_leftbtn, "field 'titleLeftbtn'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRbtn2 = Utils.findRequiredViewAsType(source, R.id.title_rbtn2, "field 'titleRbtn2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_rbtn1, "field 'titleRbtn1' and method 'onViewClicked'");
    target.titleRbtn1 = Utils.castView(view, R.id.title_rbtn1, "field 'titleRbtn1'", ImageView.class);
    titleRbtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.civHeadpic = Utils.findRequiredViewAsType(source, R.id.civ_headpic, "field 'civHeadpic'", CircleImageView.class);
    target.metNickname = Utils.findRequiredViewAsType(source, R.id.met_nickname, "field 'metNickname'", MaterialEditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onViewClicked'");
    target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    tvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etIdiograph = Utils.findRequiredViewAsType(source, R.id.et_idiograph, "field 'etIdiograph'", EditText.class);
    target.tvIdiographLimit = Utils.findRequiredViewAsType(source, R.id.tv_idiographLimit, "field 'tvIdiographLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    ActEditData target = this.target;
    // Guards against a double unbind, because the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.titleBack = null;
    target.titleLeftbtn = null;
    target.titleTv = null;
    target.titleRbtn2 = null;
    target.titleRbtn1 = null;
    target.llBg = null;
    target.civHeadpic = null;
    target.metNickname = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.etIdiograph = null;
    target.tvIdiographLimit = null;

    // Removing the listeners ensures the views no longer hold the inner classes that reference the
    // activity.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRbtn1View.setOnClickListener(null);
    titleRbtn1View = null;
    tvBirthView.setOnClickListener(null);
    tvBirthView = null;
  }
}
